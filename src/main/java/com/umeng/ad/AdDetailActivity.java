/*
 * Shows an ad page in a full-screen WebView with close, refresh, back and forward buttons, sliding
 * the content in and out when AdConstants.AnimationType asks for it. onCreate builds the views,
 * picks the animations, reads the page URL from the launching intent and wires the listeners.
 * AdWebViewClient then keeps all navigation inside the WebView, toggles the loading overlay and
 * calls updateNavigationButtons after each page so the back and forward icons match the history.
 * closeWithAnimation is the shared exit path.
 */
package com.umeng.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class AdDetailActivity extends Activity {
	
	ProgressBar progressBar;
	WebView webView;
	
	private ViewGroup loadingView;
	private ViewGroup animationContainer;
	private ImageView closeButton;
	private ImageView refreshButton;
	private ImageView backButton;
	private ImageView forwardButton;
	
	private Animation enterAnimation;
	private Animation exitAnimation;
	
	/**
	 * With ANIM_NONE the activity finishes at once; otherwise only the exit animation starts here,
	 * and animationContainer is non-null because onCreate assigns it in exactly that case.
	 */
	final void closeWithAnimation(){
		if(AdConstants.AnimationType == AdConstants.ANIM_NONE){
		    finish();
		}else{
			animationContainer.startAnimation(exitAnimation);
		}
		
	}
	
	private class AdWebViewClient extends WebViewClient{
		@Override
		public void onPageFinished(WebView view, String url) {
			// Hides the overlay shown in onPageStarted, then refreshes the icons, since each
			// finished load can change the back and forward history.
			loadingView.setVisibility(View.INVISIBLE);
			updateNavigationButtons();
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			loadingView.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this WebView, except tel: links, which open the dialer.
            if(url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            
            // Returning true tells the WebView the URL was handled here, so it does not load it a
            // second time.
            return true;
        }

	}
	
	private void updateNavigationButtons(){
		if(webView.canGoBack()){
			backButton.setImageResource(AdDrawables.backEnabled(this));
		}else
		{
			backButton.setImageResource(
					AdDrawables.backDisabled(this));
		}
		
		if(webView.canGoForward()){
			forwardButton.setImageResource(
					AdDrawables.forwardEnabled(this));
		}else{
			forwardButton.setImageResource(
					AdDrawables.forwardDisabled(this));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AdLayouts.detail(this));
		
		/* Setup animations */
		if(AdConstants.AnimationType == AdConstants.ANIM_UP){
			enterAnimation = 
					new TranslateAnimation(0, 0, 800, 0);
			enterAnimation.setDuration(600);
			enterAnimation.setInterpolator(
					new AccelerateDecelerateInterpolator());
			
			exitAnimation = 
					new TranslateAnimation(0, 0, 0, 800);
			exitAnimation.setDuration(600);
			exitAnimation.setInterpolator(new AccelerateInterpolator());
		}else if(AdConstants.AnimationType == AdConstants.ANIM_DOWN){
			enterAnimation = 
					new TranslateAnimation(0, 0, -800, 0);
			enterAnimation.setDuration(600);
			enterAnimation.setInterpolator(
					new AccelerateDecelerateInterpolator());
			
			exitAnimation = 
					new TranslateAnimation(0, 0, 0, -800);
			exitAnimation.setDuration(600);
			exitAnimation.setInterpolator(new AccelerateInterpolator());
		}
		
		// Both animations exist here only when the type is ANIM_UP or ANIM_DOWN, since no other
		// branch creates them.
		if(AdConstants.AnimationType != AdConstants.ANIM_NONE){
			exitAnimation.setAnimationListener(
					new ExitAnimationListener(this));
			
			animationContainer = (ViewGroup)findViewById(AdViewIds.container(this));
			animationContainer.startAnimation(enterAnimation);
		}
		
		progressBar = (ProgressBar)findViewById(AdViewIds.progress(this));
		progressBar.setOnTouchListener(new ProgressTouchListener(this));
		
		loadingView = (ViewGroup) findViewById(AdViewIds.loading(this));
		
		webView = (WebView)findViewById(AdViewIds.webView(this));
		webView.getSettings().setJavaScriptEnabled(true);
		
		// The client is set before the first loadUrl so the initial page also drives the loading
		// overlay and button icons; its callbacks arrive after onCreate returns, when all buttons
		// are assigned.
		webView.setWebViewClient(new AdWebViewClient());
		
		Intent i = getIntent();
		String adUrl = i.getStringExtra(AdConstants.URL);
		webView.loadUrl(adUrl);
		

		closeButton = (ImageView) findViewById(AdViewIds.close(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
		
		refreshButton = (ImageView)findViewById(AdViewIds.refresh(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		
		backButton = (ImageView)findViewById(AdViewIds.back(this));
		backButton.setOnClickListener(new BackClickListener(this));
		
		forwardButton = (ImageView)findViewById(AdViewIds.forward(this));
		forwardButton.setOnClickListener(new ForwardClickListener(this));
		
		webView.setWebChromeClient(
				new ProgressChromeClient(this));
		
		webView.setDownloadListener(
				new AdDownloadListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(AdConstants.UserExit){
			return super.onKeyDown(keyCode, event);
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
