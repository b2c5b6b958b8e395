package ym.bankcard.ocr;

import android.os.Handler;
import android.util.Log;

/** JNI class for native bank card OCR engine **/
public class NativeBcOcr  
{
	private static final String LIB = "ocrengine";
	static private Handler mHandler;

	public NativeBcOcr() {
	}
	public NativeBcOcr(Handler h) {
		// mHandler is static, so the handler from the most recently constructed instance receives
		// callbacks for every instance.
		mHandler = h;
	}
	
	public native int LicenseStr(byte[] license);	
	
	public native int RecYuvImg(byte[]  img, int width, int height, int[] charInfo);

	public native int GetCharInfoThread(int[] charInfo, int width);

	public native long GetCardNum(byte[] cardNum,int number);

	public native int GetCardNumRectThread(int[] cardNumRect);

	public native int GetCardBinInfo(long cardnum, byte[] cardBinInfo, int camera);

	public native int closeOCR(long[] fh);

	public native long SaveImageJpg(long name, byte[] jpg);
	
	public native long GetTrnImageThread();
	
	public native int freeImage(long data, long[] ocrhandle);

	static {
        try {
        	System.loadLibrary(LIB);
        } catch(Exception e){
        	
        }
    }

	//This method is called from C library
	private static int GetState(int state) {

		Log.d("tag", "-----state--1-------->" + state);
		// Only state 1 is forwarded, as message 201, to a handler set through the Handler
		// constructor; with no handler set yet it is dropped.
		switch (state) {
		case 1:
			if (mHandler != null) {
				mHandler.sendEmptyMessage(201);
			}
			break;
			 default: break;
		}
		return 1234;
	}	
}
