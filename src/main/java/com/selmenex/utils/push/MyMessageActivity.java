/*
 * An Activity subclass that adds nothing and inherits all of its behaviour from Activity.
 */
package com.selmenex.utils.push;

import android.app.Activity;

public class MyMessageActivity extends Activity{

}
