/*
 * Queries SubCategory rows either by their own id, which the fragments use to rebuild a screen
 * from a stored id, or by their category link cid for counts and id-ordered lists.
 */
package com.dalsavex.personal.amarrecipenew.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dalsavex.personal.amarrecipenew.Model.SubCategory;

import java.util.List;

@Dao
public interface SubCategoryDAO {

    /**
     * The sub-category with the highest id, or null when there is none.
     */
    @Query("SELECT * FROM SubCategory ORDER BY id DESC LIMIT 1")
    SubCategory getLastSubCategory();

    @Insert
    long[] insert(SubCategory... subCategories);

    @Query("SELECT COUNT(*) FROM SubCategory WHERE cid = :cid")
    long getTotalSubCategoryByCategory(long cid);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM SubCategory WHERE id = :id")
    SubCategory getSubCategoryById(long id);

    /**
     * An unknown cid gives an empty list.
     */
    @Query("SELECT * FROM SubCategory WHERE cid = :cid ORDER BY id")
    List<SubCategory> getSubCategoriesByCategory(long cid);
}
