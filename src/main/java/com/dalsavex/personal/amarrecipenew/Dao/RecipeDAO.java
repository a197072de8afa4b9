/*
 * Queries Recipe rows through their sub-category link sid: a count used by the lists and the
 * id-ordered list of one sub-category, plus the last row that a sync continues from.
 */
package com.dalsavex.personal.amarrecipenew.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dalsavex.personal.amarrecipenew.Model.Recipe;

import java.util.List;

@Dao
public interface RecipeDAO {

    /**
     * The recipe with the highest id, or null when there is none.
     */
    @Query("SELECT * FROM Recipe ORDER BY id DESC LIMIT 1")
    Recipe getLastRecipe();

    @Insert
    long[] insert(Recipe... recipes);

    /**
     * An unknown or empty sid gives 0, not null, since COUNT always returns one row.
     */
    @Query("SELECT COUNT(*) FROM Recipe WHERE sid = :sid")
    long getTotalRecipeBySubCategory(long sid);

    @Query("SELECT * FROM Recipe WHERE sid = :sid ORDER BY id")
    List<Recipe> getRecipesBySubCategory(long sid);
}
