// Stand-in for Acp (com.mylhyl.acp, not served): grants what the context already holds, no request dialog.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
