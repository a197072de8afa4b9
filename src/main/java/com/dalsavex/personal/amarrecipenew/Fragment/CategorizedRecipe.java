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
import com.dalsavex.personal.amarrecipenew.Adapter.RecipeAdapter;
import com.dalsavex.personal.amarrecipenew.App.MainApp;
import com.dalsavex.personal.amarrecipenew.Interface.AppInterface;
import com.dalsavex.personal.amarrecipenew.Model.SubCategory;

/**
 * The recipes of one sub-category, under the sub-category's name as title.
 */
public class CategorizedRecipe extends Fragment {

    Context context;
    SubCategory subCategory;
    AppInterface appInterface;

    /**
     * Used by the system when it re-creates the fragment, after a rotation for one.
     */
    public CategorizedRecipe() {
    }

    public CategorizedRecipe(Context context, SubCategory subCategory, AppInterface appInterface) {
        this.context = context;
        this.subCategory = subCategory;
        this.appInterface = appInterface;
        Bundle bundle = new Bundle();
        bundle.putLong("sid", subCategory.getId());
        setArguments(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a fragment that the system re-created has no context: it gets its context and title
        // callback from the new activity, and its sub-category from the stored id.
        if (this.context == null) {
            this.context = context;
            appInterface = (AppInterface) context;
            subCategory = ((MainApp) ((Activity) context).getApplication()).getAppDatabase().getSubCategoryDAO().getSubCategoryById(getArguments().getLong("sid"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(context);
        listView.setAdapter(new RecipeAdapter(context, ((MainApp) ((Activity) context).getApplication()).getAppDatabase().getRecipeDAO().getRecipesBySubCategory(subCategory.getId())));
        appInterface.changeTitle(new Cheese(context).decodeBase64(subCategory.getName()));
        return listView;
    }
}
