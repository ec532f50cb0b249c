/*
 * Shows the routes web page, whose address comes from the urlRutas string resource, in a WebView
 * with JavaScript enabled. The plain WebViewClient keeps followed links inside the view instead of
 * handing them to an external browser.
 */
package com.calteto.bus.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.domota.tools.Language;

public class FragmentWeb extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_web, container, false);

        WebView wvBrowser = view.findViewById(R.id.wvBrowser);
        wvBrowser.getSettings().setJavaScriptEnabled(true);
        wvBrowser.setWebViewClient(new WebViewClient());
        Language.set(requireContext(), Globals.lan());
        wvBrowser.loadUrl("about:blank");
        wvBrowser.loadUrl(getString(R.string.urlRutas));
        return view;
    }

}
