/*
 * Base activity that takes localized strings from a subclass-supplied Resources and uses them for
 * the options menu, sharing and an HTML about dialog. Resources come from getRResources once and
 * are cached on the first lookup. showAbout fills placeholders in the "about" template and shows
 * it in a WebView inside an AlertDialog. Link clicks in that page either close the dialog or open
 * an external viewer. wonAGame reloads prefs before incrementing the game count, so the saved
 * value builds on the stored one.
 */
package com.jalreto.game.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.elrinix.Activity;
import com.elrinix.Engine;
import com.elrinix.menus.MenuEx;
import com.elrinix.menus.MenuItemEx;

public abstract class GameActivity extends Activity {
	
	public abstract Resources getRResources();

	Resources cachedResources;
	
	public String getResources(String value) {
		if (cachedResources == null) {
			cachedResources = getRResources();
		}
		return cachedResources.getResources(value);
	}
	
	public int getIntResources(String type,String name) {
		if (cachedResources == null) {
			cachedResources = getRResources();
		}
		return cachedResources.getIntResources(type,name);
	}

	public abstract String getShareUrl();
	public abstract String getShareFacebookUrl();

	@Override
	public boolean onCreateOptionsMenu(MenuEx menu) {
		super.onCreateOptionsMenu(menu);
		// These item ids must match the cases in onOptionsItemSelected.
		menu.add(0, 0, 0, getResources("res_quit")).setIcon(android.R.drawable.ic_menu_revert);
		
		menu.add(0, 2, 0, getResources("res_mmusia_menu")).setIcon(getIntResources("drawable","mmusiaicon"));
		menu.add(0, 3, 0, String.format(getResources("about_title"),getResources("app_name"))).setIcon(getIntResources("drawable","icon32"));
		menu.add(0, 4, 0, getResources("PrivacyPolicy")).setIcon(android.R.drawable.ic_menu_info_details);

		return true;
	}


	protected void onQuit(){
		Engine.Quit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItemEx item) {
		// Returns true for every item, including ids without a case.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
			case 0:
				onQuit();
				break;
			case 3:
				showAbout();
				break;
			case 4:
				Engine.showPrivacyPolicy();
				break;
		}
		return true;
	}

	public void share(String text){
		// The title and message are formatted from resource templates with the app name, and the
		// message also gets getShareUrl.
		final String shareTitle = String.format(getResources("res_share_title"),getResources("app_name"));
		Engine.share(String.format(getResources("res_share_txt"),getResources("app_name"),getShareUrl()), shareTitle,shareTitle,getShareFacebookUrl());			
	}


	public String getAppVersion(){
		try{
			// When the package can't be found, the stack trace is printed and an empty string
			// returned.
			return getPackageManager().getPackageInfo(getPackageName(),0).versionName;
		}catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public void openMarket(String text){
		Engine.showMarket(this.getPackageName());
	}

	public void openMarketTo(String text,String params){
		Engine.showMarket(text);
	}

	public void showAbout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		WebView wv = new WebView(this);

		// The opening parenthesis goes with the renderer code and the closing one with the
		// resolution code, so OpenGL on a high-resolution screen gives "(O" and "H)".
		wv.loadDataWithBaseURL(null,
			getResources("about")
			.replace("¤1¤",getAppVersion())
			.replace("¤2¤",getResources("about_history"))
			.replace("¤3¤","("+getRendererCode())
			.replace("¤4¤",getResolutionCode()+")")
			.replace("¤5¤",Engine.getMarket().getCurrentGameUrl())
			.replace("¤6¤",Engine.getMarket().getPublisherUrl())
		, "text/html", "utf-8", "about:blank");
		
		wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		
		builder.setView(wv);
		if (aboutTitle()) {
			builder.setIcon(getIntResources("drawable","icon32"));
		}
		builder.setCancelable(true);
		if (aboutTitle()) {
			builder.setTitle(String.format(getResources("about_title"),getResources("app_name")));
		}
		if (aboutClose()){
			builder.setPositiveButton(getResources("res_close"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
				}
			});
		}
		// show() returns the dialog the link handler needs, so the handler is attached only after
		// this call.
		AlertDialog alertDialog = builder.show();

		
		wv.setWebViewClient(new WebViewClient() {
			AlertDialog ald;
			// An anonymous class takes no constructor arguments, so set hands the dialog in and
			// returns the client for chaining.
			public WebViewClient set(AlertDialog a){
				ald = a;
				return this;
			}
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    	if (url.equals("close://")){
		    		ald.hide();
		    	} else {
			        try{
			            view.getContext().startActivity(
			                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			        } catch(Exception e) { 
			        	Toast.makeText(GameActivity.this,GameActivity.this.getResources("market_not_found"),Toast.LENGTH_LONG).show(); 
			        }
		    	}
		        return true;
		    }
		}.set(alertDialog));

		// Resetting the view with zero spacing and clearing the parent's padding lets the page
		// fill the dialog; the parent exists only because the dialog has been shown.
		alertDialog.setView(wv,0,0,0,0);
		((ViewGroup)(wv.getParent())).setPadding(0,0,0,0);
		
		// Landscape takes two thirds of the width and portrait nine tenths, both with height minus
		// 30; an 800x480 screen gives 533x450.
		if (Engine.getScreenWidth() > Engine.getScreenHeight()){
			alertDialog.getWindow().setLayout(Engine.getScreenWidth() * 2 / 3,Engine.getScreenHeight()-30);
		}else{
			alertDialog.getWindow().setLayout(Engine.getScreenWidth() * 9 / 10,Engine.getScreenHeight()-30);			
		}
	}


	private String getRendererCode() {
		if (Engine.getRendererType() == Engine.RENDERER_OPENGL){
			return "O";
		}else{
			return "C";
		}
	}

	private String getResolutionCode() {
		GameApplication ga = (GameApplication) getApplication();
		// hd is tested first because its threshold is the larger, so any screen passing hd also
		// passes md.
		if (ga.hd()){
			return "H";			
		}else{
			if (ga.md()){
				return "M";
			}else{
				return "S";
			}
		}
	}
		
	@Override
	protected void onCreate(Bundle state) {		
		super.onCreate(state);		
		prefs.LoadPreferences(this);
	}
	
	public static void wonAGame(){
		// Static and based on Engine.getActivity, so a current activity must exist.
		prefs.LoadPreferences(Engine.getActivity());
		prefs.prefGameCount++;
		prefs.savePreferences(Engine.getActivity());
	}


	/**
	 * Subclasses can return false here or in aboutClose to drop the title and icon or the close
	 * button.
	 */
	public boolean aboutTitle() {
		return true;
	}
	
	public boolean aboutClose() {
		return true;
	}


	public abstract int ask4rate_num();
	
}
