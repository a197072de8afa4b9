/*
 * Runs at launch: it opens the local database and, when a network is available, asks the server
 * for rows newer than those stored, writes them in, then moves on to MainActivity. For each of the
 * three tables it sends the id of the row its DAO's getLast method returns, or "0" when that
 * method returns null. The reply's config object is saved to shared preferences before the
 * category, subcategory and recipe arrays are inserted, in that order. A successful sync, a failed
 * call, a malformed reply and the offline path each end in callActivity.
 */
package com.dalsavex.personal.amarrecipenew.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsavex.basicfunction.Cheese;
import com.dalsavex.personal.amarrecipenew.App.AppDatabase;
import com.dalsavex.personal.amarrecipenew.App.MainApp;
import com.dalsavex.personal.amarrecipenew.Dao.CategoryDAO;
import com.dalsavex.personal.amarrecipenew.Dao.RecipeDAO;
import com.dalsavex.personal.amarrecipenew.Dao.SubCategoryDAO;
import com.dalsavex.personal.amarrecipenew.Http.ApiClient;
import com.dalsavex.personal.amarrecipenew.Http.ApiInterface;
import com.dalsavex.personal.amarrecipenew.Library.KeyWord;
import com.dalsavex.personal.amarrecipenew.Library.Utility;
import com.dalsavex.personal.amarrecipenew.Model.Category;
import com.dalsavex.personal.amarrecipenew.Model.Recipe;
import com.dalsavex.personal.amarrecipenew.Model.SubCategory;
import com.dalsavex.personal.amarrecipenew.R;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {

    /**
     * The helpers are created in the constructor, so they exist before onCreate runs; the database
     * and DAO fields are filled only in onCreate.
     */
    Utility utility;
    ApiInterface apiInterface;
    Cheese cheese;
    AppDatabase appDatabase;
    CategoryDAO categoryDAO;
    SubCategoryDAO subCategoryDAO;
    RecipeDAO recipeDAO;

    /**
     * Creates the helpers and the Retrofit service with the activity itself as context; nothing
     * here touches the layout or the database.
     */
    public SplashScreen() {
        utility = new Utility(this);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        cheese = new Cheese(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            cheese.setFullScreen();
            setContentView(R.layout.splash_layout);

            // The cast requires the application class to be MainApp, and all three DAOs come from
            // this one database.
            appDatabase = ((MainApp) getApplication()).getAppDatabase();
            categoryDAO = appDatabase.getCategoryDAO();
            subCategoryDAO = appDatabase.getSubCategoryDAO();
            recipeDAO = appDatabase.getRecipeDAO();

            // The server is asked only when a network is available; otherwise the stored data is
            // used as it is.
            if (utility.isNetworkAvailable()) {
                Category currentCategory = categoryDAO.getLastCategory();
                // Each id defaults to "0" when its table yields no last row: an empty category
                // table sends categoryId "0", while a last category with id 42 sends "42".
                String categoryId = "0";
                if (currentCategory != null) {
                    categoryId = String.valueOf(currentCategory.getId());
                }
                SubCategory currentSubCategory = subCategoryDAO.getLastSubCategory();
                String subCategoryId = "0";
                if (currentSubCategory != null) {
                    subCategoryId = String.valueOf(currentSubCategory.getId());
                }
                Recipe currentRecipe = recipeDAO.getLastRecipe();
                String recipeId = "0";
                if (currentRecipe != null) {
                    recipeId = String.valueOf(currentRecipe.getId());
                }
                // The three ids tell the server what is already stored. The reply is handled
                // asynchronously, so onCreate returns before any insert runs.
                fetchData(categoryId, subCategoryId, recipeId);
            } else {
                // With millisInFuture 1000 and an interval of 3000, onFinish fires after about one
                // second and onTick does nothing, so the splash shows briefly before moving on.
                new CountDownTimer(1000, 3000) {

                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        callActivity();
                    }
                }.start();
            }
        } catch (Exception e) {
            // The exception is only logged: a throw here skips both fetchData and the timer, so
            // callActivity is not reached from this path.
            cheese.logger(e.toString());
        }
    }

    /**
     * Sends the three ids through apiInterface.getLatestData and enqueues the call. Both the
     * response and the failure callback end by leaving the splash.
     */
    private void fetchData(String categoryId, String subCategoryId, String recipeId) {
        Call<ResponseBody> call = apiInterface.getLatestData(categoryId, subCategoryId, recipeId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A missing body or malformed JSON lands in the catch, which logs and goes on
                    // with the local data.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // optJSONArray gives null for an absent key, so a reply lacking any of the
                    // three arrays throws at that array's length() call below and goes to the
                    // catch.
                    JSONArray category = jsonObject.optJSONArray("category");
                    JSONArray subCategory = jsonObject.optJSONArray("subcategory");
                    JSONArray recipe = jsonObject.optJSONArray("recipe");
                    JSONObject config = jsonObject.optJSONObject("config");
                    // optJSONObject returns null when "config" is absent, which makes toString
                    // throw and skips the sync.
                    cheese.setSharedPref(KeyWord.Prefs.CONFIG, config.toString());

                    // Config has already been saved by this point, so it survives a failure in any
                    // later step; the three array sizes are logged before anything is inserted.
                    cheese.logger(String.valueOf(category.length()));
                    cheese.logger(String.valueOf(subCategory.length()));
                    cheese.logger(String.valueOf(recipe.length()));
                    // Empty arrays are skipped. The inserts run parent to child (category, then
                    // subcategory, then recipe), each as its own DAO call, so rows inserted before
                    // a failure stay stored.
                    if (category.length() > 0) {
                        insertData(category, "category");
                    }
                    if (subCategory.length() > 0) {
                        insertData(subCategory, "subcategory");
                    }
                    if (recipe.length() > 0) {
                        insertData(recipe, "recipe");
                    }
                    // Reached only after all inserts succeed; an earlier exception goes on from the
                    // catch.
                    callActivity();
                } catch (Exception e) {
                    // Any exception from parsing or inserting is logged, and the app still moves
                    // on.
                    cheese.logger(e.toString());
                    callActivity();
                }
            }

            // A network failure is logged and the app goes on with the local data, as offline.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                cheese.logger(t.toString());
                callActivity();
            }
        });
    }

    /**
     * Turns one JSON array into model objects for the named table and inserts them all in one DAO
     * call; a table name other than the three cases does nothing. Missing numbers become 0 and
     * missing strings become "" through optLong and optString. An element that is not an object
     * makes optJSONObject return null, so reading from it throws, and that exception reaches the
     * caller's catch.
     */
    private void insertData(JSONArray jsonArray, String table) {
        switch (table) {
            case "category":
                Category[] categoryList = new Category[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject categoryData = jsonArray.optJSONObject(i);
                    categoryList[i] = new Category(categoryData.optLong("cid"),
                            categoryData.optString("cname"),
                            categoryData.optString("ckeyword"),
                            categoryData.optString("cimage")
                    );
                }
                // Logs how many ids the DAO returned for this batch.
                long[] categoryIds = categoryDAO.insert(categoryList);
                cheese.logger(categoryIds.length + " Categories Inserted");
                break;
            case "subcategory":
                SubCategory[] subCategoryList = new SubCategory[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject subCategoryData = jsonArray.optJSONObject(i);
                    // Each sub-category keeps its parent category id, read from the cid field.
                    subCategoryList[i] = new SubCategory(subCategoryData.optLong("sid"),
                            subCategoryData.optString("sname"),
                            subCategoryData.optString("skeyword"),
                            subCategoryData.optString("simage"),
                            subCategoryData.optLong("cid")
                    );
                }
                long[] subCategoryIds = subCategoryDAO.insert(subCategoryList);
                cheese.logger(subCategoryIds.length + " Sub-Categories Inserted");
                break;
            case "recipe":
                Recipe[] recipeList = new Recipe[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject recipeData = jsonArray.optJSONObject(i);
                    // Each recipe keeps its parent sub-category id, read from sid; every other
                    // field, including the cooked and favourite flags and both times, is stored as
                    // a string.
                    recipeList[i] = new Recipe(recipeData.optLong("rid"),
                            recipeData.optString("rname"),
                            recipeData.optString("rkeyword"),
                            recipeData.optString("ringredients"),
                            recipeData.optString("rprocedure"),
                            recipeData.optString("rimage"),
                            recipeData.optString("rcooked"),
                            recipeData.optString("rfavourite"),
                            recipeData.optString("rprep_time"),
                            recipeData.optString("rcook_time"),
                            recipeData.optString("rnote"),
                            recipeData.optLong("sid")
                    );

                }
                long[] recipeIds = recipeDAO.insert(recipeList);
                cheese.logger(recipeIds.length + " Recipes Inserted");
                break;
        }
    }

    /**
     * Starts MainActivity and finishes the splash, so Back does not return here.
     */
    private void callActivity() {
        startActivity(new Intent(SplashScreen.this, MainActivity.class));
        finish();
    }

    private void showDialog() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        int dialogWidth = (width / 10) * 8;

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.permission_layout);

        Button btnYes = dialog.findViewById(R.id.dialog_yes);
        Button btnNo = dialog.findViewById(R.id.dialog_no);
        LinearLayout linearLayout = dialog.findViewById(R.id.dialog_layout_size);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = dialogWidth;
        linearLayout.setLayoutParams(layoutParams);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 101);
                finish();
                System.exit(0);
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                System.exit(0);
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }
}
