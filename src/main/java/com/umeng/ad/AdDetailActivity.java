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

import com.umeng.ad.d.b;
import com.umeng.ad.d.c;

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
	 * With ANIM_NONE there is no exit animation, so finish() is called directly; otherwise
	 * finishing is left to the listener set on exitAnimation in onCreate.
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
            
            // Returning true means the WebView never handles navigation itself; the loadUrl call
            // above does.
            return true;
        }

	}
	
	/**
	 * Picks enabled or disabled back/forward icons from the WebView's history; runs after each
	 * page finishes.
	 */
	private void updateNavigationButtons(){
		if(webView.canGoBack()){
			backButton.setImageResource(com.umeng.ad.d.a.f(this));
		}else
		{
			backButton.setImageResource(
					com.umeng.ad.d.a.g(this));
		}
		
		if(webView.canGoForward()){
			forwardButton.setImageResource(
					com.umeng.ad.d.a.h(this));
		}else{
			forwardButton.setImageResource(
					com.umeng.ad.d.a.i(this));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(c.a(this));
		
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
		
		// exitAnimation is only built for ANIM_UP and ANIM_DOWN; any other non-NONE value reaches
		// a null exitAnimation here.
		if(AdConstants.AnimationType != AdConstants.ANIM_NONE){
			exitAnimation.setAnimationListener(
					new b_2(this));
			
			// animationContainer is only assigned when animating, which closeWithAnimation relies
			// on.
			animationContainer = (ViewGroup)findViewById(b.g(this));
			animationContainer.startAnimation(enterAnimation);
		}
		
		progressBar = (ProgressBar)findViewById(b.h(this));
		progressBar.setOnTouchListener(new c_2(this));
		
		loadingView = (ViewGroup) findViewById(b.i(this));
		
		webView = (WebView)findViewById(b.j(this));
		webView.getSettings().setJavaScriptEnabled(true);
		
		// Set before the first loadUrl so the loading overlay and navigation icons follow the
		// initial page too.
		webView.setWebViewClient(new AdWebViewClient());
		
		Intent i = getIntent();
		// The URL comes from the launching Intent; a missing extra gives null.
		String adUrl = i.getStringExtra(AdConstants.URL);
		webView.loadUrl(adUrl);
		

		closeButton = (ImageView) findViewById(b.k(this));
		closeButton.setOnClickListener(new d_2(this));
		
		refreshButton = (ImageView)findViewById(b.l(this));
		refreshButton.setOnClickListener(new e(this));
		
		backButton = (ImageView)findViewById(b.m(this));
		backButton.setOnClickListener(new f(this));
		
		forwardButton = (ImageView)findViewById(b.n(this));
		forwardButton.setOnClickListener(new g(this));
		
		webView.setWebChromeClient(
				new h(this));
		
		webView.setDownloadListener(
				new i(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Both branches defer to the default key handling, so UserExit has no effect here.
		if(AdConstants.UserExit){
			return super.onKeyDown(keyCode, event);
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
