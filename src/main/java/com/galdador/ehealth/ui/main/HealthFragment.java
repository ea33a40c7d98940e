/*
 * Fills a grid with the names of the functions returned by getFunctions. On a tap it starts the
 * activity whose class name the tapped function carries. Subclasses change only getFunctions to
 * show another set in the same grid.
 */
package com.galdador.ehealth.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseFragment;
import com.galdador.model.TFunctionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The "健康" tab: the health functions of the login's function list; a tap opens the function's screen.
 */
public class HealthFragment extends BaseFragment {

    /**
     * Overridable source of the grid's entries; the list's order is the grid's order.
     */
    protected List<TFunctionInfo> getFunctions() {
        return appContext.getHealthModules();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_functions, container, false);
        final List<TFunctionInfo> functions = getFunctions();
        List<String> names = new ArrayList<>();
        for (TFunctionInfo function : functions) {
            names.add(function.getFUNC_NAME());
        }
        GridView grid = view.findViewById(R.id.functionGrid);
        grid.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_function, R.id.functionName, names));
        grid.setOnItemClickListener((parent, v, position, id) -> {
            Intent intent = new Intent();
            // The position indexes the same functions list the names were built from, so entry and
            // launched class stay aligned; setClassName resolves the class in the app's own
            // package.
            intent.setClassName(getActivity(), functions.get(position).getANDROID_CLASS());
            startActivity(intent);
        });
        return view;
    }
}
