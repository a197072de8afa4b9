package com.dalsavex.personal.amarrecipenew;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsavex.personal.amarrecipenew.Http.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import server.RecipeServer;

/**
 * The README's start command: the stand-in server of stubs/ on ApiClient's address, then the app
 * from its launcher activity in Robolectric, printing what the screen after the splash shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        RecipeServer.start(URI.create(ApiClient.BASE_URL).getPort());
        AppCompatActivity main = (AppCompatActivity) Host.next(Host.launch());
        System.out.println(main.getClass().getSimpleName() + ": " + main.getSupportActionBar().getTitle());
        for (String row : Host.rows(main)) {
            System.out.println("  " + row);
        }
    }
}
