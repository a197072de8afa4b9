/*
 * Reads and inserts Category rows through Room-generated queries; both list and last-row queries
 * order by id, so ascending id is the display order.
 */
package com.dalsavex.personal.amarrecipenew.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dalsavex.personal.amarrecipenew.Model.Category;

import java.util.List;

@Dao
public interface CategoryDAO {

    /**
     * The category with the highest id, or null when there is none.
     */
    @Query("SELECT * FROM Category ORDER BY id DESC LIMIT 1")
    Category getLastCategory();

    /**
     * Inserts every given row in one call and returns their row ids in the same order; with no
     * conflict strategy set, a repeated id aborts with a constraint error.
     */
    @Insert
    long[] insert(Category... categories);

    @Query("SELECT * FROM Category ORDER BY id")
    List<Category> getAllCategories();

    @Query("SELECT * FROM Category WHERE id = :id")
    Category getCategoryById(long id);
}
