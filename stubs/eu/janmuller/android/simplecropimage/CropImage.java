// Stand-in for simple-crop-image (not on Maven): an activity that keeps the image whole (no crop UI)
// and answers RESULT_OK with the image path it was given.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CropImage extends Activity {

	public static final String IMAGE_PATH = "image-path";
	public static final String SCALE = "scale";
	public static final String ASPECT_X = "aspectX";
	public static final String ASPECT_Y = "aspectY";
	public static final String OUTPUT_X = "outputX";
	public static final String OUTPUT_Y = "outputY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The scale, aspect and output extras are ignored here; the library's activity crops and
		// scales the image to them.
		setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, getIntent().getStringExtra(IMAGE_PATH)));
		finish();
	}
}
