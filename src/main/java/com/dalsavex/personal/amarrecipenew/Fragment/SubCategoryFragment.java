package com.dalsavex.personal.amarrecipenew.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalsavex.basicfunction.Cheese;
import com.dalsavex.personal.amarrecipenew.Adapter.SubCategoryAdapter;
import com.dalsavex.personal.amarrecipenew.App.MainApp;
import com.dalsavex.personal.amarrecipenew.Interface.AppInterface;
import com.dalsavex.personal.amarrecipenew.Model.Category;

/**
 * The sub-categories of one category, under the category's name as title.
 */
public class SubCategoryFragment extends Fragment {

    Context context;
    Category category;
    AppInterface appInterface;

    /**
     * Used by the system when it re-creates the fragment, after a rotation for one.
     */
    public SubCategoryFragment() {
    }

    public SubCategoryFragment(Context context, Category category, AppInterface appInterface) {
        this.context = context;
        this.category = category;
        this.appInterface = appInterface;
        Bundle bundle = new Bundle();
        bundle.putLong("cid", category.getId());
        setArguments(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a fragment that the system re-created has no context: it gets its context and title
        // callback from the new activity, and its category from the stored id.
        if (this.context == null) {
            this.context = context;
            appInterface = (AppInterface) context;
            category = ((MainApp) ((Activity) context).getApplication()).getAppDatabase().getCategoryDAO().getCategoryById(getArguments().getLong("cid"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(context);
        listView.setAdapter(new SubCategoryAdapter(context, ((MainApp) ((Activity) context).getApplication()).getAppDatabase().getSubCategoryDAO().getSubCategoriesByCategory(category.getId()), appInterface));
        appInterface.changeTitle(new Cheese(context).decodeBase64(category.getName()));
        return listView;
    }
}
