/*
 * Declares the Room database over the Category, SubCategory and Recipe tables and hands out one
 * DAO per table. Room generates the implementation, which MainApp builds once as recipe.db.
 */
package com.dalsavex.personal.amarrecipenew.App;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dalsavex.personal.amarrecipenew.Dao.CategoryDAO;
import com.dalsavex.personal.amarrecipenew.Dao.RecipeDAO;
import com.dalsavex.personal.amarrecipenew.Dao.SubCategoryDAO;
import com.dalsavex.personal.amarrecipenew.Model.Category;
import com.dalsavex.personal.amarrecipenew.Model.Recipe;
import com.dalsavex.personal.amarrecipenew.Model.SubCategory;

/**
 * Version 1 with no exported schema, so a change to any entity's fields needs a new version and a
 * migration before an existing file opens.
 */
@Database(entities = {Category.class, SubCategory.class, Recipe.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract CategoryDAO getCategoryDAO();

    public abstract SubCategoryDAO getSubCategoryDAO();

    public abstract RecipeDAO getRecipeDAO();
}
