/*
 * Renders the launcher activity's first screen with native graphics and writes it to
 * target/first-screen.png, then prints the absolute path. It reuses
 * FunnyMainActivityTest.launch(), so the window is already laid out and the decor view has a size
 * to draw into.
 */
package com.zalbemex.funny.voice.changer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: opens the launcher activity under Robolectric and draws its first screen into a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		View screen = FunnyMainActivityTest.launch().getWindow().getDecorView();
		// The width and height are nonzero only because setup() laid out the window; a zero size
		// would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream doesn't create the
		// target directory, so that directory must already exist.
		File png = new File("target/first-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("First screen: " + png);
	}
}
