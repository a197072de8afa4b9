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

    public CategorizedRecipe(Context context, SubCategory subCategory, AppInterface appInterface) {
        this.context = context;
        this.subCategory = subCategory;
        this.appInterface = appInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(context);
        listView.setAdapter(new RecipeAdapter(context, ((MainApp) ((Activity) context).getApplication()).getAppDatabase().getRecipeDAO().getRecipesBySubCategory(subCategory.getId())));
        appInterface.changeTitle(new Cheese(context).decodeBase64(subCategory.getName()));
        return listView;
    }
}
