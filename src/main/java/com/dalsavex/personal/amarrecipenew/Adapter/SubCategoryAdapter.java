/*
 * Feeds sub-categories to a list view using the same row layout as the category list. Each row
 * shows an image from the assets, the name passed through cheese.decodeBase64, and the number of
 * recipes stored for that sub-category. Tapping a row swaps a CategorizedRecipe fragment for that
 * sub-category into R.id.containerView and adds it to the back stack under the sub-category's raw
 * name. The context must be an Activity with a MainApp application, and a FragmentActivity for
 * clicks to work.
 */
package com.dalsavex.personal.amarrecipenew.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dalsavex.basicfunction.Cheese;
import com.dalsavex.personal.amarrecipenew.App.AppDatabase;
import com.dalsavex.personal.amarrecipenew.App.MainApp;
import com.dalsavex.personal.amarrecipenew.Dao.RecipeDAO;
import com.dalsavex.personal.amarrecipenew.Fragment.CategorizedRecipe;
import com.dalsavex.personal.amarrecipenew.Interface.AppInterface;
import com.dalsavex.personal.amarrecipenew.Model.SubCategory;
import com.dalsavex.personal.amarrecipenew.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubCategoryAdapter extends BaseAdapter {

    Context context;
    Cheese cheese;
    /**
     * The list is held by reference, and every call reads it afresh.
     */
    List<SubCategory> subCategories;
    AppDatabase appDatabase;
    RecipeDAO recipeDAO;
    AppInterface appInterface;

    public SubCategoryAdapter(Context context, List<SubCategory> subCategories, AppInterface appInterface) {
        this.context = context;
        cheese = new Cheese(this.context);
        this.subCategories = subCategories;
        // The casts require an Activity context whose application is a MainApp.
        appDatabase = ((MainApp) ((Activity) this.context).getApplication()).getAppDatabase();
        recipeDAO = appDatabase.getRecipeDAO();
        this.appInterface = appInterface;
    }

    @Override
    public int getCount() {
        return subCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return subCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, not the sub-category id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // This adapter keeps the default single view type, so a recycled row may come from another
        // position, and every field is set again below.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reuses category_view, so the ids below are the category layout's ids.
            view = layoutInflater.inflate(R.layout.category_view, null);
        }

        ImageView subCategoryImage = view.findViewById(R.id.category_image);
        TextView subCategoryTitle = view.findViewById(R.id.category_title);
        RelativeLayout fillView = view.findViewById(R.id.recipe_fill_view);

        TextView totalRecipe = view.findViewById(R.id.total_child);
        // The count label shows the number of recipes in this sub-category.
        long total_recipe = recipeDAO.getTotalRecipeBySubCategory(subCategories.get(position).getId());
        totalRecipe.setText(cheese.convertToBangle(String.valueOf(total_recipe)));

        subCategoryTitle.setText(cheese.decodeBase64(subCategories.get(position).getName()));
        String url = "file:///android_asset/" + subCategories.get(position).getImage();

        Picasso.with(context)
                .load(url)
                .placeholder(R.drawable.amar_recipe)
                .error(R.drawable.amar_recipe)
                .into(subCategoryImage);

        // Unlike the category and recipe adapters, a tap here does not touch the click counter.
        fillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategorizedRecipe categorizedRecipe = new CategorizedRecipe(context, subCategories.get(position), appInterface);
                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                // The undecoded name is used as both the fragment tag and the back-stack name.
                transaction.replace(R.id.containerView, categorizedRecipe, subCategories.get(position).getName());
                transaction.addToBackStack(subCategories.get(position).getName());
                transaction.commit();
            }
        });

        return view;
    }
}
