/*
 * Shows a grid of ad icons fetched from a JSON feed, with an exit button that closes the screen
 * and a forward button that opens NextActivity. When online, onCreate builds the image display
 * options and starts AdsJsonParsing, which fills the parallel lists MainA.MarketLink and
 * MainA.MarketIconLink in the background. Its onPostExecute then calls SetAdsData, which binds
 * AdsAdpater to those lists. Tapping a cell reads its position back from the view tag and opens
 * the matching store link with an ACTION_VIEW intent.
 */
package galrebex.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.editor.audio.video.mixer.cutter.Global;
import video.editor.audio.video.mixer.cutter.NextActivity;
import video.editor.audio.video.mixer.cutter.R;

public class MainE extends Activity {

	/**
	 * Built in onCreate before the fetch starts, so cells created after parsing find it set; it
	 * stays null when offline, and then no grid is bound either.
	 */
	private DisplayImageOptions LodingDisplayOptions;
	private GridView AdsGrid;
	private AdsAdpater exitADPATER;
	 private Button Exit,Forward;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s02);
		try {
			// Appends this app's package name so the ad whose ap_link points back to this app can
			// be recognised during parsing; only once, as the screen may be created again in this process.
			if (!Global.adsmarketsamelink.endsWith(getPackageName()))
				Global.adsmarketsamelink = Global.adsmarketsamelink+getPackageName();
			Exit=findViewById(R.id.Exit);
			Forward=findViewById(R.id.Forward);
		
			 Exit.setOnClickListener(new View.OnClickListener() {
		
				 @Override
						public void onClick(View v) {
							finish();
						}
					});
			 
				Forward.setOnClickListener(new View.OnClickListener() {
					
					@SuppressLint("InlinedApi")
					@Override
					public void onClick(View v) {
						Intent forward_intent = new Intent(getApplicationContext(), NextActivity.class);
					  forward_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					  forward_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(forward_intent);
							// Finishing after starting NextActivity keeps this screen off the back
							// stack.
							finish();
					}
				});
		} catch (Exception e) {
			// If the buttons cannot be found or wired, onCreate stops here and no ad fetch starts.
			return;
		}

	

		try {
			if (Global.isonline(getApplicationContext())) {

				// Relaxes the calling thread's StrictMode policy so disk or network access on the
				// main thread is not flagged.
				StrictMode.ThreadPolicy policei = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policei);
				// While loading the cell shows ic_stub, for an empty URI ic_empty, on failure
				// ic_error; RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
				LodingDisplayOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.ic_stub)
						.showImageForEmptyUri(R.drawable.ic_empty)
						.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
						.cacheOnDisc(true).considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();
				new AdsJsonParsing().execute();
			} else {
				Toast.makeText(getApplicationContext(),
						"Please Cheack Your Internet Connection !!!",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on the UI thread from onPostExecute; the adapter holds the MainA.MarketIconLink list
	 * itself, so the lists must already be filled.
	 */
	private void SetAdsData() {

		try {
			AdsGrid = findViewById(R.id.AdsGrid);
			exitADPATER = new AdsAdpater(MainA.MarketIconLink);
			AdsGrid.setAdapter(exitADPATER);

		} catch (Exception e) {
		}
	}

	/**
	 * getCount uses the list passed in, while getView and the click handler index MainA's lists
	 * directly, so both lists must share length and order.
	 */
	public class AdsAdpater extends BaseAdapter {

		private ArrayList<String> arrayAds;

		public AdsAdpater(ArrayList<String> Array) {
			arrayAds = Array;
		}

		@Override
		public int getCount() {
			return arrayAds.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = null;
			try {
				v = convertView;
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new cell is inflated on every call; convertView is overwritten, not reused.
				v = vi.inflate(R.layout.s01, null);
				final ImageView AdsIcon = v.findViewById(R.id.AdsIcon);
				// Square icon sized from the screen width, e.g. 1080 px / 3.2 = 337.5, truncated
				// to 337 px.
				AdsIcon.getLayoutParams().width = (int) (Global.screenwidth / 3.2);
				AdsIcon.getLayoutParams().height = (int) (Global.screenwidth / 3.2);
				final ProgressBar AdsProgressViews = v.findViewById(R.id.AdsProgressViews);
				ImageLoader.getInstance().displayImage(MainA.MarketIconLink.get(position),
						AdsIcon, LodingDisplayOptions, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri, View view) {
								AdsProgressViews.setProgress(0);
								AdsProgressViews.setVisibility(View.VISIBLE);
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								AdsProgressViews.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								AdsProgressViews.setVisibility(View.GONE);
							}

						}, new ImageLoadingProgressListener() {
							@Override
							public void onProgressUpdate(String imageUri,
									View view, int current, int total) {
								// Percent done, e.g. 512 of 2048 gives 25.
								AdsProgressViews.setProgress(Math
										.round(100.0f * current / total));
							}
						});

				v.setTag(Integer.valueOf(position));
				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {

							// Integer.hashCode returns its int value, so a tag of 4 yields
							// position 4.
							MainA.position = v.getTag().hashCode();
							MainA.SelectedMarketLink = MainA.MarketLink.get(MainA.position);
							Intent ads_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainA.SelectedMarketLink));
							try {
								startActivity(ads_intent);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(
										MainE.this,
										"You don't have Google Play installed OR Internet connection",
										Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
						}

					}
				});
			} catch (Exception e) {
			}
			// On an exception, v is either convertView or the partly set-up inflated cell.
			return v;
		}
	}

	@SuppressLint("NewApi")
	public class AdsJsonParsing extends AsyncTask<String, String, String> {
		JSONArray AdsjsonARRAY = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				MainG Ads = new MainG();
				JSONObject jsonobject = Ads.urlToJson(Global.adsexitlink);
				// Lists are replaced before parsing, so a null response leaves both empty and
				// the grid shows no ads.
				MainA.MarketLink = new ArrayList<String>();
				MainA.MarketIconLink = new ArrayList<String>();
				
				if (jsonobject != null) {

					// Expects an Applications array whose elements carry ap_link and ap_icon; a
					// missing key throws JSONException, which ends the loop and keeps the entries
					// already added.
					AdsjsonARRAY = jsonobject.getJSONArray("Applications");
					for (int i = 0; i < AdsjsonARRAY.length(); i++) {
						JSONObject c = AdsjsonARRAY.getJSONObject(i);
						// An ad linking to this app is swapped for Global.adsmarketlink and
						// Global.adsappiconlink; both branches add to both lists, keeping them
						// aligned.
						if (Global.adsmarketsamelink.equalsIgnoreCase(c.getString("ap_link"))) {
							MainA.MarketLink.add(Global.adsmarketlink);
							MainA.MarketIconLink.add(Global.adsappiconlink);
						} else {
							MainA.MarketLink.add(c.getString("ap_link"));
							MainA.MarketIconLink.add(c.getString("ap_icon"));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The result is unused; onPostExecute ignores its argument.
			return null;
		}

		@Override
		protected void onPostExecute(String strFromDoInBg) {
			try {
				// Runs after doInBackground returns, including when the feed was null, in which
				// case it binds an empty grid.
				SetAdsData();
			} catch (Exception e) {
			}
		}
	}

}
