/*
 * Starts the main activity once and reports what it shows: the toolbar title, the visible texts
 * under flContent, and the visible drawer items joined by " | ". It then draws the whole window
 * into a bitmap and saves it as a PNG. The @After hook resets the process through AppHost once the
 * test ends.
 */
package com.vallara.wodsterm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program in its host: the real WodsterApplication and MainActivity under
 * Robolectric. Prints what the screen shows and writes target/screen.png. Run alone:
 * mvn -q test -Dtest=WodstermStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WodstermStart {

  @After
  public void end() {
    AppHost.resetProcess();
  }

  @Test
  public void start() throws Exception {
    MainActivity activity = AppHost.startMain().get();
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    System.out.println("Toolbar: " + toolbar.getTitle());
    System.out.println("Screen: " + AppHost.visibleTexts(activity.findViewById(R.id.flContent)));
    Menu menu = ((NavigationView) activity.findViewById(R.id.nvView)).getMenu();
    StringBuilder drawer = new StringBuilder();
    for (int i = 0; i < menu.size(); i++) {
      // Hidden drawer items are left out of the printed line.
      if (menu.getItem(i).isVisible())
        drawer.append(i == 0 ? "" : " | ").append(menu.getItem(i).getTitle());
    }
    System.out.println("Drawer: " + drawer);

    View root = activity.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size, and Bitmap.createBitmap throws if either
    // side is zero.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory, so the target folder must exist or the stream
    // cannot open.
    File png = new File("target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Picture: " + png.getAbsolutePath());
  }
}
