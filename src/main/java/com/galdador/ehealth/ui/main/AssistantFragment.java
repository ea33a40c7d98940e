package com.galdador.ehealth.ui.main;

import com.galdador.model.TFunctionInfo;

import java.util.List;

/**
 * The "助手" tab: the assistant functions of the login's function list.
 */
public class AssistantFragment extends HealthFragment {

    @Override
    protected List<TFunctionInfo> getFunctions() {
        // Reuses HealthFragment's grid. Only the function list differs.
        return appContext.getAssistantModules();
    }
}
