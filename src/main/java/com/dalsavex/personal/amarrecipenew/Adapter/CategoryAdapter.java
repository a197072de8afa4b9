/*
 * Feeds a list of categories to a list view. Each row shows the category's image from the app's
 * assets, its name passed through cheese.decodeBase64, and the number of sub-categories the
 * database holds for it. Tapping a row bumps a click counter kept by Utility and swaps a
 * SubCategoryFragment for that category into R.id.containerView, adding it to the back stack. The
 * context must be an Activity whose application is MainApp, and a FragmentActivity for clicks to
 * work, since the code casts it to each.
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
import com.dalsavex.personal.amarrecipenew.Dao.SubCategoryDAO;
import com.dalsavex.personal.amarrecipenew.Fragment.SubCategoryFragment;
import com.dalsavex.personal.amarrecipenew.Interface.AppInterface;
import com.dalsavex.personal.amarrecipenew.Library.Utility;
import com.dalsavex.personal.amarrecipenew.Model.Category;
import com.dalsavex.personal.amarrecipenew.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    Context context;
    Cheese cheese;
    /**
     * The list is held by reference, not copied; getCount and getView read it on every call.
     */
    List<Category> categories;
    Utility utility;
    AppInterface appInterface;
    AppDatabase appDatabase;
    SubCategoryDAO subCategoryDAO;

    public CategoryAdapter(Context context, List<Category> categories, AppInterface appInterface) {
        this.context = context;
        this.categories = categories;
        cheese = new Cheese(this.context);
        utility = new Utility(this.context);
        this.appInterface = appInterface;
        // Both casts must hold: the context must be an Activity and its application a MainApp.
        appDatabase = ((MainApp) ((Activity) this.context).getApplication()).getAppDatabase();
        subCategoryDAO = appDatabase.getSubCategoryDAO();
    }

    /**
     * One view type per position, so a recycled view is only ever reused at its own position; at
     * least one, as a list refuses none.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, not the category's database id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A view is inflated only when none is passed in; with one view type per position, a
            // recycled view already belongs to this row.
            view = layoutInflater.inflate(R.layout.category_view, null);
        }

        ImageView categoryImage = view.findViewById(R.id.category_image);
        TextView categoryTitle = view.findViewById(R.id.category_title);
        TextView totalSubCategory = view.findViewById(R.id.total_child);
        // The count is queried on every getView call, so it reflects the database at the moment
        // the row is drawn.
        long total_sub_category = subCategoryDAO.getTotalSubCategoryByCategory(categories.get(position).getId());
        totalSubCategory.setText(cheese.convertToBangle(String.valueOf(total_sub_category)));
        RelativeLayout fillView = view.findViewById(R.id.recipe_fill_view);

        categoryTitle.setText(cheese.decodeBase64(categories.get(position).getName()));
        String url = "file:///android_asset/" + categories.get(position).getImage();

        Picasso.with(context)
                .load(url)
                .placeholder(R.drawable.amar_recipe)
                .error(R.drawable.amar_recipe)
                .into(categoryImage);

        fillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored click counter is read and written back one higher on each tap.
                int click = utility.getClick();
                int adsInterval = click % 5;
                utility.addClick(click + 1);
                SubCategoryFragment subCategoryFragment = new SubCategoryFragment(context, categories.get(position), appInterface);
                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                // The raw, undecoded category name is used as both the fragment tag and the
                // back-stack entry name.
                transaction.replace(R.id.containerView, subCategoryFragment, categories.get(position).getName());
                transaction.addToBackStack(categories.get(position).getName());
                transaction.commit();
            }
        });

        return view;
    }
}
