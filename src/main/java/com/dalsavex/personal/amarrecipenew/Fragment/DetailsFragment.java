package com.dalsavex.personal.amarrecipenew.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalsavex.basicfunction.Cheese;
import com.dalsavex.personal.amarrecipenew.App.MainApp;
import com.dalsavex.personal.amarrecipenew.Model.Recipe;
import com.dalsavex.personal.amarrecipenew.R;

import java.util.List;

/**
 * The recipe at the given position of the list, its texts decoded.
 */
public class DetailsFragment extends Fragment {

    Context context;
    List<Recipe> recipes;
    int position;

    /**
     * Used by the system when it re-creates the fragment, after a rotation for one.
     */
    public DetailsFragment() {
    }

    public DetailsFragment(Context context, List<Recipe> recipes, int position) {
        this.context = context;
        this.recipes = recipes;
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putLong("sid", recipes.get(position).getSid());
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a fragment that the system re-created has no context: it gets its context from the
        // new activity, and the list, that of a sub-category, from the stored ids.
        if (this.context == null) {
            this.context = context;
            recipes = ((MainApp) ((Activity) context).getApplication()).getAppDatabase().getRecipeDAO().getRecipesBySubCategory(getArguments().getLong("sid"));
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_layout, container, false);
        Cheese cheese = new Cheese(context);
        Recipe recipe = recipes.get(position);
        ((TextView) view.findViewById(R.id.details_name)).setText(cheese.decodeBase64(recipe.getName()));
        ((TextView) view.findViewById(R.id.details_ingredients)).setText(cheese.decodeBase64(recipe.getIngredients()));
        ((TextView) view.findViewById(R.id.details_procedure)).setText(cheese.decodeBase64(recipe.getProcedure()));
        ((TextView) view.findViewById(R.id.details_prep_time)).setText(cheese.decodeBase64(recipe.getPrepTime()));
        ((TextView) view.findViewById(R.id.details_cook_time)).setText(cheese.decodeBase64(recipe.getCookTime()));
        ((TextView) view.findViewById(R.id.details_note)).setText(cheese.decodeBase64(recipe.getNote()));
        return view;
    }
}
