/*
 * Shows one article in a WebView. onCreate reads the article address and title from the intent,
 * shows a progress dialog and starts LooperThread. That thread fetches the page with downStr and
 * keeps only the lines between a start marker and an end marker. It wraps them in the HTML head
 * from the assets, saves the result to a private file, then loads it into the WebView on the UI
 * thread. MyWebClient closes the dialog and lets network images load once the page has finished.
 */
package com.android.notebookquotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NewsWebShow extends Activity {
    private WebView mWebView;
    /**
     * Kept as a field so MyWebClient can lift the image block after the page has finished.
     */
    private WebSettings webSettings ;
    
    /**
     * Set once in onCreate before LooperThread starts, then read by that thread.
     */
    private String url;
    /**
     * Built in onCreate before showDialog(0), because onCreateDialog returns this field for id 0;
     * MyWebClient dismisses it when the page is done.
     */
    private AlertDialog mProgDialog ;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.page_show);

        mWebView = (WebView)findViewById(R.id.webshow) ;
        webSettings = mWebView.getSettings(); 
        webSettings.setJavaScriptEnabled(false);   // false表示不想对他开放。这是webview当中的一裤完善的信任机制
        webSettings.setBuiltInZoomControls(true);  // 这样就可以控制屏幕大小
        webSettings.setSupportZoom(true);         // 设置支持缩放
        webSettings.setDefaultFontSize(16); 
        webSettings.setPluginsEnabled(true);
        // Images stay blocked while the text renders; onPageFinished lifts the block so they load
        // afterwards.
        webSettings.setBlockNetworkImage(true) ;  //  屏蔽页面图片
        WebViewClient myClient = new MyWebClient() ;
        // MyWebClient stops link clicks from loading in this view and closes the progress dialog.
        mWebView.setWebViewClient(myClient) ;   
    
        String getUrl = getIntent().getStringExtra("SHOW_URL") ;
        // Split example: "a.php?url=b.html" gives ["a.php?", "b.html"], length 2, so url becomes
        // "b.html". With no "url=", or with more than one, the length is not 2 and the whole
        // string is used.
        String[] urlParts = getUrl.split("url=");
        Log.d("**********", "get length:" + urlParts.length) ;
        if(urlParts.length == 2){
            url = urlParts[1] ;
        }
        else{
            url = getUrl ;
        }
        Log.d("***********get url:" , url) ;
        
        String title = getIntent().getStringExtra("SHOW_TITLE") ;
        
        
        LayoutInflater inflater = (LayoutInflater) this.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.progress_dialog,
               (ViewGroup) findViewById(R.id.layout_root));
        TextView text = (TextView) layout.findViewById(R.id.progress_text);
        text.setText(R.string.loading_authentication);
        AlertDialog.Builder builder = new AlertDialog.Builder(this) ;
        builder.setView(layout);
        mProgDialog = builder.create() ;
        // Must come after builder.create(): onCreateDialog(0) hands back mProgDialog, so an
        // earlier call would have no dialog to show.
        showDialog(0) ;
        
        LooperThread mThread = new LooperThread() ;
        // The download runs on this thread so onCreate returns without waiting for the network.
        mThread.start() ;
        
        Button returnButton = (Button) findViewById(R.id.returnButton);
        returnButton.setOnClickListener(new View.OnClickListener() {
             
             @Override
             public void onClick(View v) {
                 finish();
             }
         });
        
        Button refreshButton = (Button) findViewById(R.id.refreshButton) ;
        refreshButton.setOnClickListener(new View.OnClickListener() {
             
             @Override
             public void onClick(View v) {
             }
         });
        
        TextView mTitle = (TextView) findViewById(R.id.titleShow) ;
        mTitle.setText(title) ;
    }
    
    /**
     * Reached through showDialog(0); any other id yields null.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch(id) {
        case 0 :    
            dialog = mProgDialog ;
            break ;
        default:
            dialog = null;
     }
        return dialog;
    }
    
    /**
     * Reads assets/head.html line by line and joins the lines with no line breaks between them. On
     * an IOException it returns null, and the string concatenation in LooperThread then puts the
     * text "null" in front of the body.
     */
    public String getDefaultHeadFromHtml(){
        try{
            InputStream getStream = getAssets().open("head.html");
			StringBuffer sb = new StringBuffer();
			InputStreamReader bufferRead;
			bufferRead = new InputStreamReader(getStream);
			BufferedReader read = new BufferedReader(bufferRead);
			String tempLine = read
					.readLine();
			while (tempLine != null) {
				sb.append(tempLine);
				tempLine = read.readLine();
			}
            bufferRead.close() ;
			read.close();
			return sb.toString() ;
        }
        catch(IOException e){
            e.printStackTrace();
            return null ;
        }
        
    }
    
    /**
     * Fetches urlStr with a GET and decodes the body as GB2312. Lines are skipped until one
     * contains either start marker from the string resources; from then on each line is appended.
     * Reading stops at the first line that contains "google_ad_section_end" and no start marker,
     * and that line is not appended. Example: lines A, B(start), C, D(end), E give "BC". On any
     * exception the text gathered so far is returned, possibly empty.
     */
    public String downStr(String urlStr) {
        StringBuffer sb = new StringBuffer();
        BufferedReader buffer = null ;
        boolean isGet = false ;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet getRequest = new HttpGet(urlStr);
            HttpResponse response = client.execute(getRequest);
            String strResult = EntityUtils.toString(response.getEntity(), "gb2312") ;
            buffer = new BufferedReader(new StringReader(strResult)) ;
            String inputLine = buffer.readLine() ;
            while(inputLine != null){
                if(inputLine.contains(NewsWebShow.this.getString(R.string.web_start))
                    ||inputLine.contains(NewsWebShow.this.getString(R.string.web_start2))){
                           isGet = true ;
                }
                else if(inputLine.contains("google_ad_section_end")){
                           break ;
                }
                if(isGet){
                     sb.append(inputLine) ;
                }
                inputLine = buffer.readLine() ;
            }
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                buffer.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
}

/**
 * Builds the page as head, extracted body and closing tags. It writes the page to the private file
 * settings.html, then loads the same string into the WebView.
 */
class LooperThread extends Thread{   
    public void run() {     
        String body = downStr(url);
        // Declared final so the Runnable posted below can capture it.
        final String page = NewsWebShow.this.getDefaultHeadFromHtml() + body + "</body></html>" ;
        FileOutputStream fOut = null;
        try {
            fOut = NewsWebShow.this.openFileOutput("settings.html",Context.MODE_PRIVATE);
        } 
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        OutputStreamWriter osw = new OutputStreamWriter(fOut);
        try {
            osw.write(page);
        } 
        catch (IOException e) {
            e.printStackTrace();
        }
        
        try {
            osw.flush();
            osw.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        
        // The WebView may only be touched on the UI thread, so the load is posted back with
        // runOnUiThread.
        NewsWebShow.this.runOnUiThread(new Runnable() {
            public void run() {
                // With a null base URL, relative links in the page have no page address to resolve
                // against.
                mWebView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
            }
        });
        
    }
     
     @Override
     public void destroy() {
         super.destroy() ;
     }
     
};

private class MyWebClient extends WebViewClient {

    /**
     * Returning true for every link means the view only ever shows the page built by LooperThread.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // 返回false，当前WebView处理page
        // 返回true，WebView不处理page
        return true ;

    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // Dismisses the dialog shown in onCreate only while it is still showing.
        if(mProgDialog.isShowing())
        {
            dismissDialog(0) ;
        }
        // Lifts the block set in onCreate, so images load after the text is already visible.
        webSettings.setBlockNetworkImage(false) ;
        super.onPageFinished(view, url);

    }
     
 }
}
