/*
 * Shows a photo, lets the user lay one of ten frame drawables over it, and saves the framed view
 * as a JPEG on external storage. The photo comes from the "picturePath" intent extra and is
 * decoded at reduced size. Tapping a thumbnail in the frame strip sets that frame as frameView's
 * background, and the save flow refuses to run while that background is null. When the first
 * Splace_Activity.adConfigs entry names "admob" or "fb", the folder and save buttons store a
 * pending action code and show a loaded interstitial first. That interstitial's close or dismiss
 * callback then runs the action; with no ad ready, the action runs at once. framesHidden follows
 * the frame strip's visibility and is shared by the frame button, the thumbnails and every save
 * path.
 */
package com.qualelix.photoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * onTouch returns false, so the photo view's touch events are never consumed and pass on to its
 * other handling.
 */
public class FrameActivity extends Activity implements View.OnTouchListener {

	RelativeLayout rootLayout;
	ImageView photoView;
	FrameLayout frameContainer;
	LinearLayout frameButtonsLayout, controlsLayout;
	int frameIndex = 0;
	ImageView frameView;
	/**
	 * Filled once in onCreate from the launching intent; it may be null if the extra was not
	 * supplied.
	 */
	String picturePath;
	/**
	 * Both savedFile and savedFileName are replaced on every save with the newest timestamp-named
	 * JPEG.
	 */
	File savedFile;
	/**
	 * Holds the most recent dialog from showLoadingDialog, whose background thread cancels it
	 * after five seconds.
	 */
	ProgressDialog loadingDialog;
	String savedFileName;
	Button saveButton, frameButton, folderButton;
	/**
	 * True while the frame strip is hidden, so the next press of the frame button shows it.
	 */
	boolean  framesHidden = true;
	/**
	 * At most one of the two interstitials is created, depending on the adNetwork of the first
	 * config entry.
	 */
	InterstitialAd fbInterstitialAd;
	private com.google.android.gms.ads.InterstitialAd admobInterstitial;
	/**
	 * Codes read by the ad close callbacks: 1 opens FolderActivity and 2 runs the save dialog. The
	 * buttons set them just before an ad may show, and they are not reset afterwards, so they keep
	 * the last press's value.
	 */
	int pendingAdmobAction, pendingFbAction;

	/**
	 * Position s in this array is the frame applied when thumbnail s is tapped. The strip loop
	 * runs over frameThumbIds.length, so this array must be at least that long; both now hold the
	 * same ten ids in the same order.
	 */
	Integer[] frameResIds = { R.drawable.bg1, R.drawable.bg2,
			R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
			R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10,

	};

	Integer[] frameThumbIds = { R.drawable.bg1, R.drawable.bg2,
			R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
			R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10 };

	/**
	 * Reassigned on each loop pass; every inflated item is added to the strip before the next
	 * inflate, so only the last one stays referenced here.
	 */
	private View itemView;

	@SuppressLint("WrongConstant")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call further down.
		setContentView(R.layout.frameactivity);
		// Ad setup runs only when ads are enabled and at least one config exists. The network is
		// taken from entry 0 and compared exactly with "admob" or "fb"; any other value sets up no
		// interstitial.
		if (AdConfig.adsEnabled &&
				Splace_Activity.adConfigs != null &&
				Splace_Activity.adConfigs.size()> 0) {

			if (Splace_Activity.adConfigs.get(0).adNetwork.equals("admob")){
				try {
					// Built with the application context rather than the activity.
					admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
					if(AdConfig.adsEnabled)
					{
						admobInterstitial.setAdUnitId(AdConfig.admobInterId);
						// Only onAdClosed acts: it carries out whichever button action was
						// deferred while the ad was on screen.
						admobInterstitial.setAdListener(new AdListener() {
							@Override
							public void onAdLoaded() {
							}

							@Override
							public void onAdFailedToLoad(int i) {
								super.onAdFailedToLoad(i);
							}

							@Override
							public void onAdClosed() {
								// Deferred folder press: opens the folder screen, then requests a
								// fresh ad so a later press can show one.
								if (pendingAdmobAction == 1) {
									startActivity(new Intent(FrameActivity.this, FolderActivity.class));
									loadAdmobAd();
								}
								// Deferred save press. The ad is reloaded here only on the
								// no-frame branch, not after the dialog is shown.
								if (pendingAdmobAction == 2) {
									// The background is only ever set by a thumbnail tap, so null
									// means no frame has been picked yet.
									if (frameView.getBackground() != null) {

										AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(FrameActivity.this);
										alertDialogBuilder2.setMessage("Save Image");
										alertDialogBuilder2.setCancelable(true);
										alertDialogBuilder2.setPositiveButton("            Yes            ",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														// The progress dialog closes on a fixed five-second
														// timer, whatever the outcome of the write below.
														showLoadingDialog();
														photoView.setVisibility(View.VISIBLE);

														// Caching is enabled and the controls and frame
														// strip are hidden before the cache is read, so the
														// capture reflects that layout. framesHidden is set
														// to match the hidden strip.
														frameContainer.setDrawingCacheEnabled(true);
														controlsLayout.setVisibility(View.GONE);
														frameButtonsLayout.setVisibility(View.GONE);
														framesHidden = true;
														// A rendering of frameContainer's current contents,
														// which is what gets written to the file.
														Bitmap merged = frameContainer.getDrawingCache();

														try {
															// The target folder is the external storage root
															// plus a folder named after the app_name string
															// resource.
															String fullPath = Environment
																	.getExternalStorageDirectory()
																	.getAbsolutePath()
																	+ File.separator
																	+ getResources().getString(R.string.app_name);
															File imagespath = new File(fullPath);

															// The result is not checked; when the folder already
															// exists, mkdirs simply returns false.
															imagespath.mkdirs();
															savedFileName = "no";
															// The name is the current millisecond count plus
															// ".jpg", e.g. 123456789 gives "123456789.jpg". Two
															// saves in the same millisecond would reuse the
															// name, and FileOutputStream overwrites the earlier
															// file.
															savedFileName = Long.toString(System
																	.currentTimeMillis())
																	+ ".jpg";
															savedFile = new File(imagespath,
																	savedFileName);

															FileOutputStream fos = new FileOutputStream(
																	savedFile);
															// JPEG at quality 80 on the 0 to 100 scale.
															merged.compress(Bitmap.CompressFormat.JPEG,
																	80, fos);
															fos.flush();
															fos.close();
															// The toast joins "Image Saved" and the folder path
															// with no space between them.
															Toast.makeText(getApplicationContext(), "Image Saved"+imagespath, Toast.LENGTH_SHORT).show();
															// Asks the media scanner to index the new file so
															// gallery apps list it. The null MIME type lets the
															// scanner infer the type from the extension.
															MediaScannerConnection.scanFile(FrameActivity.this,
																	new String[]{savedFile.toString()}, null,
																	new MediaScannerConnection.OnScanCompletedListener() {
																		@Override
																		public void onScanCompleted(String s, Uri uri) {
																		}
																	});

															// Turning caching off is skipped when an IOException
															// jumps to the empty catch.
															frameContainer
																	.setDrawingCacheEnabled(false);

														} catch (IOException ignored) {
														}

														// The controls come back whether or not the write
														// succeeded. The frame strip stays hidden, which
														// matches framesHidden = true.
														controlsLayout
																.setVisibility(View.VISIBLE);

													}
												});

										// No closes the dialog without saving anything.
										alertDialogBuilder2.setNegativeButton(
												"            No             ",
												new DialogInterface.OnClickListener() {

													public void onClick(
															DialogInterface dialog, int id) {
														dialog.cancel();

													}
												});
										AlertDialog alertDialog2 = alertDialogBuilder2
												.create();
										alertDialog2.show();

									} else {
										Toast.makeText(getApplicationContext(),
												"Please Select Frame",
												Toast.LENGTH_LONG).show();
										loadAdmobAd();
									}
								}
							}
						});

						loadAdmobAd();
					}
				} catch (Exception e) {
				}
			} else if (Splace_Activity.adConfigs.get(0).adNetwork.equals("fb")) {
				if(AdConfig.adsEnabled) {
					// The fb interstitial uses the fbInter1 id of the first config entry.
					fbInterstitialAd = new InterstitialAd(this, Splace_Activity.adConfigs.get(0).fbInter1);
					try {
						// Only onInterstitialDismissed acts; the other callbacks are empty.
						fbInterstitialAd.setAdListener(new InterstitialAdListener() {
							@Override
							public void onInterstitialDisplayed(Ad ad) {
							}

							@Override
							public void onInterstitialDismissed(Ad ad) {
								// Same deferred folder action as the admob close callback,
								// followed by a fresh fb ad load.
								if (pendingFbAction == 1) {
									startActivity(new Intent(FrameActivity.this, FolderActivity.class));
									fbInterstitialAd.loadAd();
								}
								// Same deferred save flow as the admob callback. Here too, the ad
								// is reloaded only when no frame is selected.
								if (pendingFbAction == 2) {
									if (frameView.getBackground() != null) {

										AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(FrameActivity.this);
										alertDialogBuilder2.setMessage("Save Image");
										alertDialogBuilder2.setCancelable(true);
										alertDialogBuilder2.setPositiveButton("            Yes            ",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														showLoadingDialog();
														photoView.setVisibility(View.VISIBLE);
														frameContainer.setDrawingCacheEnabled(true);
														controlsLayout.setVisibility(View.GONE);
														frameButtonsLayout.setVisibility(View.GONE);
														framesHidden = true;
														Bitmap merged = frameContainer.getDrawingCache();

														try {
															String fullPath = Environment
																	.getExternalStorageDirectory()
																	.getAbsolutePath()
																	+ File.separator
																	+ getResources().getString(R.string.app_name);
															File imagespath = new File(fullPath);

															imagespath.mkdirs();
															savedFileName = "no";
															savedFileName = Long.toString(System
																	.currentTimeMillis())
																	+ ".jpg";
															savedFile = new File(imagespath,
																	savedFileName);

															FileOutputStream fos = new FileOutputStream(
																	savedFile);
															merged.compress(Bitmap.CompressFormat.JPEG,
																	80, fos);
															fos.flush();
															fos.close();
															Toast.makeText(getApplicationContext(), "Image Saved"+imagespath, Toast.LENGTH_SHORT).show();
															MediaScannerConnection.scanFile(FrameActivity.this,
																	new String[]{savedFile.toString()}, null,
																	new MediaScannerConnection.OnScanCompletedListener() {
																		@Override
																		public void onScanCompleted(String s, Uri uri) {
																		}
																	});

															frameContainer
																	.setDrawingCacheEnabled(false);

														} catch (IOException ignored) {
														}

														controlsLayout
																.setVisibility(View.VISIBLE);

													}
												});

										alertDialogBuilder2.setNegativeButton(
												"            No             ",
												new DialogInterface.OnClickListener() {

													public void onClick(
															DialogInterface dialog, int id) {
														dialog.cancel();

													}
												});
										AlertDialog alertDialog2 = alertDialogBuilder2
												.create();
										alertDialog2.show();

									} else {
										Toast.makeText(getApplicationContext(),
												"Please Select Frame",
												Toast.LENGTH_LONG).show();
										fbInterstitialAd.loadAd();
									}
								}
							}

							@Override
							public void onError(Ad ad, AdError adError) {
							}

							@Override
							public void onAdLoaded(Ad ad) {
							}

							@Override
							public void onAdClicked(Ad ad) {
							}

							@Override
							public void onLoggingImpression(Ad ad) {
							}
						});
						// Starts the first fb load so the ad can be ready by the first button
						// press.
						fbInterstitialAd.loadAd();
					} catch (Exception e) {
					}
				}
			}
		}
		// The views are looked up after the ad listeners are created. Those listeners only read
		// the fields when an ad closes, which happens after onCreate has finished.
		rootLayout = (RelativeLayout) findViewById(R.id.lout);

		frameButtonsLayout = (LinearLayout) findViewById(R.id.linearLayoutStyleFrameButtons);

		controlsLayout = (LinearLayout) this.findViewById(R.id.linear1);

		photoView = (ImageView) this.findViewById(R.id.imageView);
		frameView = (ImageView) this.findViewById(R.id.imageView2);
		frameContainer = (FrameLayout) this.findViewById(R.id.frames);

		photoView.setOnTouchListener(this);

		photoView.setVisibility(View.VISIBLE);

		frameButton = (Button) findViewById(R.id.frame);
		saveButton = (Button) findViewById(R.id.save);
		folderButton = (Button) findViewById(R.id.folder);
		// Builds the frame strip: one inflated frame_item per thumbnail, each wired to its own
		// frame.
		for (int s = 0; s < frameThumbIds.length; s++) {
			itemView = getLayoutInflater().inflate(R.layout.frame_item, null);
			// The loop counter is copied into a final local so each click listener keeps its own
			// position.
			final int index = s;
			ImageView image = (ImageView) itemView.findViewById(R.id.ItemIcon);

			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					photoView.setVisibility(View.VISIBLE);
					// Setting this background both draws the frame and is what unlocks the save
					// flow.
					frameView.setBackgroundResource(frameResIds[index]);
					// Picking a frame closes the strip and keeps framesHidden in step, so the next
					// frame-button press reopens it.
					frameButtonsLayout.setVisibility(View.GONE);
					framesHidden = true;
				}
			});
			// Tags are 1-based, "Image#1" through "Image#10", while the array index is 0-based.
			image.setTag("Image#" + (s + 1));
			image.setImageResource(frameThumbIds[s]);
			frameButtonsLayout.addView(itemView);
		}

		// Opens the folder screen, showing an interstitial first when one is configured and
		// loaded; the ad's close callback then opens the screen.
		folderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no ad config, the folder screen opens directly.
				if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size()>0)
				{
					if (Splace_Activity.adConfigs.get(0).adNetwork.equals("admob")){
						pendingAdmobAction = 1;
						// With admob, the interstitial is shown only if interstitialEnabled is set
						// and an ad has finished loading; otherwise the screen opens now.
						if (AdConfig.interstitialEnabled) {
							if (admobInterstitial.isLoaded()) {
								admobInterstitial.show();
							} else {
								startActivity(new Intent(FrameActivity.this, FolderActivity.class));
							}
						} else {
							startActivity(new Intent(FrameActivity.this, FolderActivity.class));
						}
					} else if (Splace_Activity.adConfigs.get(0).adNetwork.equals("fb")) {
						pendingFbAction = 1;
						// The fb path checks only that the ad exists and is loaded; it does not
						// look at interstitialEnabled.
						if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
							fbInterstitialAd.show();
						} else {
							startActivity(new Intent(FrameActivity.this, FolderActivity.class));
						}
					}
				} else {
					startActivity(new Intent(FrameActivity.this, FolderActivity.class));
				}
			}
		});

		// The save button follows the same decision tree as the folder button, with code 2. When
		// an ad is shown, the save dialog appears from the ad's close callback instead of here.
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size()>0)
				{
					if (Splace_Activity.adConfigs.get(0).adNetwork.equals("admob")){
						pendingAdmobAction = 2;
						if (AdConfig.interstitialEnabled) {
							if (admobInterstitial.isLoaded()) {
								admobInterstitial.show();
							} else {
								// The ad is not ready, so the save dialog runs immediately.
								if (frameView.getBackground() != null) {

									AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(FrameActivity.this);
									alertDialogBuilder2.setMessage("Save Image");
									alertDialogBuilder2.setCancelable(true);
									alertDialogBuilder2.setPositiveButton("            Yes            ",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													showLoadingDialog();
													photoView.setVisibility(View.VISIBLE);

													frameContainer.setDrawingCacheEnabled(true);
													controlsLayout.setVisibility(View.GONE);
													frameButtonsLayout.setVisibility(View.GONE);
													framesHidden = true;
													Bitmap merged = frameContainer.getDrawingCache();

													try {
														String fullPath = Environment
																.getExternalStorageDirectory()
																.getAbsolutePath()
																+ File.separator
																+ getResources().getString(R.string.app_name);
														File imagespath = new File(fullPath);

														imagespath.mkdirs();
														savedFileName = "no";
														savedFileName = Long.toString(System
																.currentTimeMillis())
																+ ".jpg";
														savedFile = new File(imagespath,
																savedFileName);

														FileOutputStream fos = new FileOutputStream(
																savedFile);
														merged.compress(Bitmap.CompressFormat.JPEG,
																80, fos);
														fos.flush();
														fos.close();
														Toast.makeText(getApplicationContext(), "Image Saved"+imagespath, Toast.LENGTH_SHORT).show();
														MediaScannerConnection.scanFile(FrameActivity.this,
																new String[]{savedFile.toString()}, null,
																new MediaScannerConnection.OnScanCompletedListener() {
																	@Override
																	public void onScanCompleted(String s, Uri uri) {
																	}
																});

														frameContainer
																.setDrawingCacheEnabled(false);

													} catch (IOException ignored) {
													}

													controlsLayout
															.setVisibility(View.VISIBLE);

												}
											});

									alertDialogBuilder2.setNegativeButton(
											"            No             ",
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog, int id) {
													dialog.cancel();

												}
											});
									AlertDialog alertDialog2 = alertDialogBuilder2
											.create();
									alertDialog2.show();

								} else {
									Toast.makeText(getApplicationContext(),
											"Please Select Frame",
											Toast.LENGTH_LONG).show();
								}
							}
						} else {
							// Interstitials are switched off for admob, so the save dialog runs at
							// once.
							if (frameView.getBackground() != null) {

								AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(FrameActivity.this);
								alertDialogBuilder2.setMessage("Save Image");
								alertDialogBuilder2.setCancelable(true);
								alertDialogBuilder2.setPositiveButton("            Yes            ",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												showLoadingDialog();
												photoView.setVisibility(View.VISIBLE);

												frameContainer.setDrawingCacheEnabled(true);
												controlsLayout.setVisibility(View.GONE);
												frameButtonsLayout.setVisibility(View.GONE);
												framesHidden = true;
												Bitmap merged = frameContainer.getDrawingCache();

												try {
													String fullPath = Environment
															.getExternalStorageDirectory()
															.getAbsolutePath()
															+ File.separator
															+ getResources().getString(R.string.app_name);
													File imagespath = new File(fullPath);

													imagespath.mkdirs();
													savedFileName = "no";
													savedFileName = Long.toString(System.currentTimeMillis())
															+ ".jpg";
													savedFile = new File(imagespath,
															savedFileName);

													FileOutputStream fos = new FileOutputStream(savedFile);
													merged.compress(Bitmap.CompressFormat.JPEG, 80, fos);
													fos.flush();
													fos.close();
													Toast.makeText(getApplicationContext(), "Image Saved"+imagespath, Toast.LENGTH_SHORT).show();
													MediaScannerConnection.scanFile(FrameActivity.this, new String[]{savedFile.toString()}, null,
															new MediaScannerConnection.OnScanCompletedListener() {
																@Override
																public void onScanCompleted(String s, Uri uri) {
																}
															});

													frameContainer.setDrawingCacheEnabled(false);

												} catch (IOException ignored) {
												}

												controlsLayout.setVisibility(View.VISIBLE);

											}
										});

								alertDialogBuilder2.setNegativeButton(
										"            No             ",
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog, int id) {
												dialog.cancel();

											}
										});
								AlertDialog alertDialog2 = alertDialogBuilder2
										.create();
								alertDialog2.show();

							} else {
								Toast.makeText(getApplicationContext(),
										"Please Select Frame",
										Toast.LENGTH_LONG).show();
							}
						}
					} else if (Splace_Activity.adConfigs.get(0).adNetwork.equals("fb")) {
						// The fb branch has no interstitialEnabled check; it shows a loaded ad, or
						// otherwise runs the save flow now.
						pendingFbAction = 2;
						if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
							fbInterstitialAd.show();
						} else {
							if (frameView.getBackground() != null) {

								AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(FrameActivity.this);
								alertDialogBuilder2.setMessage("Save Image");
								alertDialogBuilder2.setCancelable(true);
								alertDialogBuilder2.setPositiveButton("            Yes            ",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												showLoadingDialog();
												photoView.setVisibility(View.VISIBLE);

												frameContainer.setDrawingCacheEnabled(true);
												controlsLayout.setVisibility(View.GONE);
												frameButtonsLayout.setVisibility(View.GONE);
												framesHidden = true;
												Bitmap merged = frameContainer.getDrawingCache();

												try {
													String fullPath = Environment
															.getExternalStorageDirectory()
															.getAbsolutePath()
															+ File.separator
															+ getResources().getString(R.string.app_name);
													File imagespath = new File(fullPath);

													imagespath.mkdirs();
													savedFileName = "no";
													savedFileName = Long.toString(System
															.currentTimeMillis())
															+ ".jpg";
													savedFile = new File(imagespath,
															savedFileName);

													FileOutputStream fos = new FileOutputStream(
															savedFile);
													merged.compress(Bitmap.CompressFormat.JPEG,
															80, fos);
													fos.flush();
													fos.close();
													Toast.makeText(getApplicationContext(), "Image Saved"+imagespath, Toast.LENGTH_SHORT).show();
													MediaScannerConnection.scanFile(FrameActivity.this,
															new String[]{savedFile.toString()}, null,
															new MediaScannerConnection.OnScanCompletedListener() {
																@Override
																public void onScanCompleted(String s, Uri uri) {
																}
															});

													frameContainer
															.setDrawingCacheEnabled(false);

												} catch (IOException ignored) {
												}

												controlsLayout
														.setVisibility(View.VISIBLE);

											}
										});

								alertDialogBuilder2.setNegativeButton(
										"            No             ",
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog, int id) {
												dialog.cancel();

											}
										});
								AlertDialog alertDialog2 = alertDialogBuilder2
										.create();
								alertDialog2.show();

							} else {
								Toast.makeText(getApplicationContext(),
										"Please Select Frame",
										Toast.LENGTH_LONG).show();
							}
						}
					}
				} else {
					// With no ad config at all, the save flow runs directly.
					if (frameView.getBackground() != null) {

						AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(FrameActivity.this);
						alertDialogBuilder2.setMessage("Save Image");
						alertDialogBuilder2.setCancelable(true);
						alertDialogBuilder2.setPositiveButton("            Yes            ",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										showLoadingDialog();
										photoView.setVisibility(View.VISIBLE);

										frameContainer.setDrawingCacheEnabled(true);
										controlsLayout.setVisibility(View.GONE);
										frameButtonsLayout.setVisibility(View.GONE);
										framesHidden = true;
										Bitmap merged = frameContainer.getDrawingCache();

										try {
											String fullPath = Environment
													.getExternalStorageDirectory()
													.getAbsolutePath()
													+ File.separator
													+ getResources().getString(R.string.app_name);
											File imagespath = new File(fullPath);

											imagespath.mkdirs();
											savedFileName = "no";
											savedFileName = Long.toString(System
													.currentTimeMillis())
													+ ".jpg";
											savedFile = new File(imagespath,
													savedFileName);

											FileOutputStream fos = new FileOutputStream(
													savedFile);
											merged.compress(Bitmap.CompressFormat.JPEG,
													80, fos);
											fos.flush();
											fos.close();
											Toast.makeText(getApplicationContext(), "Image Saved"+imagespath, Toast.LENGTH_SHORT).show();
											MediaScannerConnection.scanFile(FrameActivity.this, new String[]{savedFile.toString()}, null,
													new MediaScannerConnection.OnScanCompletedListener() {
														@Override
														public void onScanCompleted(String s, Uri uri) {
														}
													});

											frameContainer
													.setDrawingCacheEnabled(false);

										} catch (IOException ignored) {
										}

										controlsLayout
												.setVisibility(View.VISIBLE);

									}
								});

						alertDialogBuilder2.setNegativeButton(
								"            No             ",
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog, int id) {
										dialog.cancel();

									}
								});
						AlertDialog alertDialog2 = alertDialogBuilder2
								.create();
						alertDialog2.show();

					} else {
						Toast.makeText(getApplicationContext(),
								"Please Select Frame",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		frameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("WrongConstant")
			public void onClick(View v) {

				// Each press flips the strip between shown and hidden and sets framesHidden to
				// match.
				if (framesHidden == true) {
					frameButtonsLayout.setVisibility(View.VISIBLE);
					framesHidden = false;
				} else {
					frameButtonsLayout.setVisibility(View.GONE);
					framesHidden = true;
				}

			}

		});
		// The image path comes from the launching intent.
		picturePath = getIntent().getStringExtra("picturePath");

		// decodeScaledBitmap returns null when decoding fails or throws, and that null is what the
		// view receives.
		photoView.setImageBitmap(decodeScaledBitmap(picturePath));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Returning false leaves the event unconsumed, so the view's other touch and click handling
	 * still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Loads a new interstitial into admobInterstitial. It is only called on the admob path, after
	 * the field has been created, both at setup and after an ad closes.
	 */
	final void loadAdmobAd() {
		// The request carries the placeholder test-device string exactly as written.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		admobInterstitial.loadAd(adRequest);
	}

	/**
	 * Shows a non-cancelable progress dialog, then closes it from a background thread after
	 * sleeping 5000 ms.
	 */
	public final void showLoadingDialog() {
		loadingDialog = ProgressDialog.show(FrameActivity.this, "", "Loading...", false, false);
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(5000);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// The cancel is posted to the UI thread, because dialogs must only be touched
				// there.
				runOnUiThread(new Runnable() {
					public void run() {
						if (loadingDialog != null)
							loadingDialog.cancel();
					}
				});
			}
		}).start();
	}

	/**
	 * Decodes in two passes: the first reads only the image size, the second decodes pixels at a
	 * power-of-two sample size. The result keeps both sides at least 400 pixels where the source
	 * allows.
	 */
	private static Bitmap decodeScaledBitmap(String picpath) {

		Bitmap decodedBitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, no pixels are allocated; only outWidth and outHeight are
		// filled in.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picpath, options);

		final int REQUIRED_SIZE = 400;
		int width_tmp = options.outWidth, height_tmp = options.outHeight;
		int scale = 1;
		// Doubles scale while both halved sides stay at 400 or more. For 3000x2000: scale 1 gives
		// 1500/1000, so scale becomes 2; scale 2 gives 750/500, so scale becomes 4; scale 4 gives
		// 375, which stops the loop. The image is decoded at about 750x500. If the size could not
		// be read, outWidth stays at or below zero, so the loop stops at scale 1.
		while (true) {
			if (width_tmp / scale / 2 < REQUIRED_SIZE
					|| height_tmp / scale / 2 < REQUIRED_SIZE) {
				break;
			}
			scale *= 2;
		}
	   
		BitmapFactory.Options options2 = new BitmapFactory.Options();
		// A fresh Options object is used so that inJustDecodeBounds is false and real pixels are
		// decoded.
		options2.inSampleSize = scale;
		
		// Catching Throwable also covers OutOfMemoryError; in that case the method returns null.
		try {
			decodedBitmap = BitmapFactory.decodeFile(picpath, options2);			
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		
		return decodedBitmap;
		
	}
}
