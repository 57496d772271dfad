// Stand-in for the old AdMob SDK's com.google.ads.AdRequest, which no registry here serves: it only keeps the keywords.
package com.google.ads;

import java.util.Set;

public class AdRequest {
	Set<String> keywords;

	public AdRequest setKeywords(Set<String> keywords) {
		this.keywords = keywords;
		return this;
	}
}
