/* Stand-in for UMeng Share (com.umeng.socialize, not served by any registry): only the members the app calls. */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
