/*
 * Fragment that shows the fragment_test layout, with its overridden lifecycle callbacks wrapped in
 * calls to two monitoring SDKs. The NBS session calls bracket the superclass call with begin and
 * end markers, keyed by the runtime class name and a fixed qualified name. The SensorsData helpers
 * report each event after the superclass call has run.
 */
package com.elvofen.vip.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.elvofen.vip.R;

@NBSInstrumented
public class PageFragment extends Fragment {
    public NBSTraceUnit _nbs_trace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.elvofen.vip.ui.home.PageFragment", container);
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container; the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_test, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.elvofen.vip.ui.home.PageFragment");
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the framework's own create work falls between
        // the start and end calls.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // Pause is reported with the current visibility before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // The resume begin and end calls wrap super.onResume and the SensorsData report, in that
        // order.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.elvofen.vip.ui.home.PageFragment");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd("com.elvofen.vip.ui.home.PageFragment");
    }

    @Override
    public void onStart() {
        // Same begin, super, end pattern as onResume, here around super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.elvofen.vip.ui.home.PageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.elvofen.vip.ui.home.PageFragment");
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint is reported only after the base class has stored it.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
