/*
 * Binds recipes to list rows. Each row shows a network image built from the recipe id, the recipe
 * name, the name of its sub-category looked up in the database, and cooked and favourite icons
 * chosen from the recipe's flags. Tapping a row bumps the click counter and opens a
 * DetailsFragment, given the whole list and the row's position, on the back stack. All binding
 * sits inside one try, so a failure is logged and the view is returned as far as it was bound; an
 * error while setting the flag icons alone shows a toast, and binding goes on.
 */
package com.dalsavex.personal.amarrecipenew.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dalsavex.basicfunction.Cheese;
import com.dalsavex.personal.amarrecipenew.App.AppDatabase;
import com.dalsavex.personal.amarrecipenew.App.MainApp;
import com.dalsavex.personal.amarrecipenew.Dao.RecipeDAO;
import com.dalsavex.personal.amarrecipenew.Dao.SubCategoryDAO;
import com.dalsavex.personal.amarrecipenew.Fragment.DetailsFragment;
import com.dalsavex.personal.amarrecipenew.Library.Utility;
import com.dalsavex.personal.amarrecipenew.Model.Recipe;
import com.dalsavex.personal.amarrecipenew.Model.SubCategory;
import com.dalsavex.personal.amarrecipenew.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecipeAdapter extends BaseAdapter {

    Context context;
    Cheese cheese;
    List<Recipe> recipes;
    /**
     * These fields are shared across rows: each getView call overwrites them with the current
     * row's icons, so after binding they refer to the last row bound.
     */
    ImageView cookedRecipe, favouriteRecipe;
    Utility utility;
    AppDatabase appDatabase;
    RecipeDAO recipeDAO;
    SubCategoryDAO subCategoryDAO;

    @Override
    public int getCount() {
        return recipes.size();
    }

    @Override
    public Object getItem(int position) {
        return recipes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, not the recipe id.
        return position;
    }

    public RecipeAdapter(Context context, List<Recipe> recipes) {
        this.context = context;
        this.recipes = recipes;
        utility = new Utility(this.context);
        cheese = new Cheese(this.context);
        // Needs an Activity context whose application is a MainApp, or the casts throw.
        appDatabase = ((MainApp) ((Activity) this.context).getApplication()).getAppDatabase();
        recipeDAO = appDatabase.getRecipeDAO();
        subCategoryDAO = appDatabase.getSubCategoryDAO();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row is reused as it is, so every view inside it is set again below for
            // the current recipe.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.recipe_view, null);
            }

            ImageView recipeImage = view.findViewById(R.id.recipe_image_real);
            TextView recipeTitle = view.findViewById(R.id.recipe_title);
            TextView recipeCategory = view.findViewById(R.id.recipe_category);
            LinearLayout recipeImageDefault = view.findViewById(R.id.recipe_image_default);

            cookedRecipe = view.findViewById(R.id.cooked_recipe);
            favouriteRecipe = view.findViewById(R.id.favourite_recipe);
            try {
                // A flag counts as set only when it equals "1"; a null flag counts as not set.
                if ("1".equals(recipes.get(position).getCooked())) {
                    cookedRecipe.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cooked));
                } else {
                    cookedRecipe.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.not_cooked));
                }

                if ("1".equals(recipes.get(position).getFavourite())) {
                    favouriteRecipe.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_24dp));
                } else {
                    favouriteRecipe.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_not_24dp));
                }
            } catch (Exception e) {
                cheese.showToast(e.toString());
            }

            RelativeLayout fillView = view.findViewById(R.id.recipe_fill_view);
            cheese.hideAndShowViews(new View[]{recipeImage, recipeImageDefault}, recipeImage);
            // The image address is the image_url string resource followed by the recipe id and
            // ".png"; for example, id 12 gives image_url + "12.png".
            String url = context.getString(R.string.image_url) + recipes.get(position).getId() + ".png";

            // No placeholder or error image is set here, unlike in the category adapters.
            Picasso.with(context)
                    .load(url)
                    .into(recipeImage);

            // The name passes through cheese.decodeBase64 before display, as in the other
            // adapters.
            recipeTitle.setText(cheese.decodeBase64(recipes.get(position).getName()));
            // If no sub-category has this id, the category text is left empty.
            SubCategory subCategory = subCategoryDAO.getSubCategoryById(recipes.get(position).getSid());
            recipeCategory.setText(subCategory == null ? "" : cheese.decodeBase64(subCategory.getName()));
            fillView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored click counter is read and written back one higher on each tap.
                    int click = utility.getClick();
                    int adsInterval = click % 5;
                    utility.addClick(click + 1);
                    // The fragment gets the full list and this position, not a single recipe.
                    DetailsFragment detailsFragment = new DetailsFragment(context, recipes, position);
                    FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.containerView, detailsFragment);
                    // The transaction is added with a null back-stack name, while the category
                    // screens use the item's name.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
        } catch (Exception e) {
            // On any failure the row is returned as far as it was bound; if inflation itself
            // failed, the view that was passed in, possibly null, is returned.
            cheese.logger(e.toString());
        }
        return view;
    }

}
