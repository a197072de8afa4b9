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

    public SubCategoryFragment(Context context, Category category, AppInterface appInterface) {
        this.context = context;
        this.category = category;
        this.appInterface = appInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(context);
        listView.setAdapter(new SubCategoryAdapter(context, ((MainApp) ((Activity) context).getApplication()).getAppDatabase().getSubCategoryDAO().getSubCategoriesByCategory(category.getId()), appInterface));
        appInterface.changeTitle(new Cheese(context).decodeBase64(category.getName()));
        return listView;
    }
}
