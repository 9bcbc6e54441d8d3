/*
 * Performs one HTTP request with a fresh Apache DefaultHttpClient and returns the response body.
 * fetchEntity builds a GET or a form POST from the name/value pairs, adds a browser User-Agent
 * header, and returns the entity only for status 200. fetchBytes reads that entity fully into a
 * byte array, or returns null.
 */
package com.ta.util.image.loader;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
    /**
     * Null means the server answered with a status other than 200; I/O failures propagate as
     * IOException.
     */
    public static byte[] fetchBytes(String url, ArrayList<BasicNameValuePair> params, int type) throws IOException {
        HttpEntity entity = fetchEntity(url, params, type);
        if (entity != null) {
            return EntityUtils.toByteArray(entity);
        }
        return null;
    }

    // type 1 sends a GET with the params in the query string, type 2 a form-encoded POST
    public static HttpEntity fetchEntity(String url, ArrayList<BasicNameValuePair> params, int type) throws IOException {
        HttpUriRequest request;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Sets a connection timeout of 3000 ms for establishing the connection.
        httpClient.getParams().setParameter("http.connection.timeout", 3000);
        int i;
        switch (type) {
            case 1:
                StringBuilder sb = new StringBuilder(url);
                if (params != null && !params.isEmpty()) {
                    sb.append('?');
                    BasicNameValuePair tmp;
                    for (i = 0; i < params.size(); i++) {
                        tmp = params.get(i);
                        // Names and values are URL-encoded as UTF-8.
                        sb.append(URLEncoder.encode(tmp.getName(), "UTF-8")).append('=').append(URLEncoder.encode(tmp.getValue(), "UTF-8")).append('&');
                    }
                    // Drops the trailing '&' left by the loop, so pairs a=1 and b=2 give
                    // url?a=1&b=2.
                    sb.deleteCharAt(sb.length() - 1);
                }
                request = new HttpGet(sb.toString());
                break;
            case 2:
                request = new HttpPost(url);
                if (params != null && !params.isEmpty()) {
                    // The pairs go in the request body as application/x-www-form-urlencoded.
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params);
                    ((HttpPost) request).setEntity(entity);
                }
                break;
            default:
                request = null;
                break;
        }
        // Switches the default SSL socket factory's hostname check to the browser-compatible
        // verifier before the request runs.
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        request.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.90 Safari/537.36");
        HttpResponse response = httpClient.execute(request);
        // Any other status returns null.
        if (response.getStatusLine().getStatusCode() == 200) {
            return response.getEntity();
        }
        return null;
    }
}
