/*
 * Callback contract through which other code asks the implementer to change its title.
 */
package com.dalsavex.personal.amarrecipenew.Interface;

public interface AppInterface {

    void changeTitle(String title);

}
