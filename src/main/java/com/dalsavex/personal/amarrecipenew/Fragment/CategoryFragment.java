package com.dalsavex.personal.amarrecipenew.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalsavex.personal.amarrecipenew.Adapter.CategoryAdapter;
import com.dalsavex.personal.amarrecipenew.App.MainApp;
import com.dalsavex.personal.amarrecipenew.Interface.AppInterface;
import com.dalsavex.personal.amarrecipenew.R;

/**
 * All categories, under the app's name as title.
 */
public class CategoryFragment extends Fragment {

    Context context;
    AppInterface appInterface;

    /**
     * Used by the system when it re-creates the fragment, after a rotation for one.
     */
    public CategoryFragment() {
    }

    public CategoryFragment(Context context, AppInterface appInterface) {
        this.context = context;
        this.appInterface = appInterface;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a fragment that the system re-created has no context: it gets its context and title
        // callback from the new activity.
        if (this.context == null) {
            this.context = context;
            appInterface = (AppInterface) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(context);
        listView.setAdapter(new CategoryAdapter(context, ((MainApp) ((Activity) context).getApplication()).getAppDatabase().getCategoryDAO().getAllCategories(), appInterface));
        appInterface.changeTitle(context.getString(R.string.app_name));
        return listView;
    }
}
