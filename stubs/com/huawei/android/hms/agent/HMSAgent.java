// Stand-in for the HMS Agent push module (com.huawei.android.hms.agent, not served): Huawei push is not rebuilt here.
// Connecting and asking for a token do nothing, so no token ever arrives.
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {
    private HMSAgent() {
    }

    public static void connect(Activity activity, ConnectHandler handler) {
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
        }
    }

    /** The callers use both names of the success code (from two versions of the agent). */
    public static final class AgentResultCode {
        public static final int HMSSUCCESS = 0;
        public static final int HMSAGENT_SUCCESS = 0;

        private AgentResultCode() {
        }
    }
}
