/*
 * Static helpers for the game: opening ranking, stage, user and help web pages with the device ID,
 * network checks, device and locale queries, random numbers, 2D int array copy and fill, and
 * decimal rounding. Each page opener first probes the site with checkAccess, a blocking HTTP
 * connect. It starts the ACTION_VIEW intent only when that probe succeeds and returns whether it
 * did; goToPage checks isConnected instead.
 */
package info.velrenex.android.doran.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Util
{
	public static boolean goToScorePage(Context context, long score)
	{
		boolean ret=false;
		// checkAccess blocks the calling thread until the connection succeeds or fails, so the
		// browser starts only after the site has answered; false means nothing was launched.
		if(checkAccess())
		{
			ret=true;
			String id = getID(context);
			Uri uri = Uri.parse("http://games.example/android/rank_xxx?appName=speed&score="+score+"&id=" + id);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
		
		return ret;
	}
	
	public static boolean goToStagePage(Context context, int stage, int step, long time)
	{
		boolean ret=false;
		if(checkAccess())
		{
			ret=true;
			String id = getID(context);
			// The stage is sent one higher than passed, so 0 becomes 1, and the device ID goes in
			// the parameter named ip.
			Uri uri = Uri.parse("http://games.example/android/stage_xxx?appName=speed&ip=" + id + "&stage="+(stage+1)+"&step="+step+"&time="+time);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
		
		return ret;
	}
	
	public static boolean goToScorePage(Context context, int stage, int score)
	{
		boolean ret=false;
		if(checkAccess())
		{
			ret=true;
			String id = getID(context);
			Uri uri = Uri.parse("http://games.example/android/lv_xxx?appName=speed&stage="+stage+"&score="+score+"&ip="+id);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
		
		return ret;
	}

	public static boolean goToUserPage(Context context)
	{
		boolean ret=false;
		if(checkAccess())
		{
			ret=true;
			String id = getID(context);
			Uri uri = Uri.parse("http://games.example/android//user_ranking_xxx?id=" + id);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
		
		return ret;
	}
	
	public static boolean goToHelpPage(Context context)
	{
		boolean ret=false;
		if(checkAccess())
		{
			ret=true;
			Uri uri = Uri.parse("http://games.example/android/howto?appName=speed");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
		
		return ret;
	}
	
	public static String getID(Context context)
	{
		//Device ID
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// When ANDROID_ID is null or equals one fixed value, the telephony device ID is used
		// instead.
		if(id == null || id.trim().equals("9774d56d682e549c"))
		{
			TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
			id = mTelephonyMgr.getDeviceId();
		}
		
		return id;
	}


	/**
	 * WEBページのアクセスを試みる
	 * @return		true:アクセスOK
	 */
	public static boolean checkAccess()
	{
		boolean ret = false;
		String page = "http://games.example/android/";
		HttpURLConnection conn = null;
		try 
		{
			URL url = new URL(page);
			conn = (HttpURLConnection) url.openConnection();
			// Timeouts are in milliseconds. Any exception from URL, open or connect is swallowed
			// and leaves ret false, and the finally block always disconnects an opened connection.
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(7000);
			conn.connect();
			ret = true;
		}
		catch (Exception e){}
		finally
		{
			if (conn != null) conn.disconnect();
		}
				
		return ret;
	}

	/**********************************
	 * 指定されたクラスのパッケージ名を返す。
	 * @param cls
	 * @return
	 **********************************/
	public static String getPackageName(Class<?> cls)
	{
		return cls.getPackage().getName();
	}

	public static void startActivityForResult(Activity act, Class<?> cls, String msg)
	{
		Intent i = new Intent(act, cls);
		// The extra key is the package name of String, java.lang, so the receiving activity must
		// read the message under that same key; the request code is 0.
		i.putExtra(String.class.getPackage().getName(), msg);
		act.startActivityForResult(i, 0);
	}

	////////////////////////////////////////////////////////////////////////////
	//// 乱数関係
	////////////////////////////////////////////////////////////////////////////
	/**********************
	 * 指定した範囲内の値をランダムで生成する
	 * @param max	指定最大値(この値以下の値が出る)
	 * @param min	指定最小値(この値以上の値が出る)
	 * @return
	 **********************/
	public static int getRandom(int max, int min)
	{
		// Both bounds are inclusive: max 6 and min 1 give floor(random*6)+1, which is one of 1..6.
		return (int)Math.floor(Math.random() * (max - min + 1)) + min;
	}
	public static float getRandom(float max, float min)
	{
		// Only whole steps above min are produced, so max 2.5 and min 0.5 yield 0.5, 1.5 or 2.5.
		return (float)Math.floor(Math.random() * (max - min + 1f)) + min;
	}

	/**********************
	 * 重複しないように乱数値を生成する
	 * @param max	指定最大値(この値以下の値が出る)
	 * @param min	指定最小値(この値以上の値が出る)
	 * @param num	生成する数
	 * @return
	 **********************/
	public static int[] getRandom(int max, int min, int num)
	{
		int[] ret = new int[num];

		List<Integer> list = new ArrayList<Integer>(); 
		for(int i=0; i<ret.length; i++)
		{
			// Draws without replacement from min..max and refills the pool once it empties. With
			// max 3, min 1 and num 5, the first three values are a permutation of 1..3 and the
			// last two come from a fresh pool. If max is below min, the pool stays empty and get
			// throws.
			if(list.size() <= 0)
			{
				for(int j=min; j<=max; j++)
				{
					list.add(j);
				}
			}

			int index = getRandom(list.size()-1, 0);
			ret[i] = list.get(index);
			list.remove(index);
		}

		return ret;
	}

	/**********************
	 * リスト内に存在しない値を乱数で生成する
	 * @param max	指定最大値(この値以下の値が出る)
	 * @param min	指定最小値(この値以上の値が出る)
	 * @param remove指定した配列の値は出力しない。
	 * @return
	 **********************/
	public static int getRandom(int max, int min, int[] remove)
	{
		List<Integer> list = new ArrayList<Integer>(); 

		for(int i=min; i<=max; i++)
		{
			// Values listed in remove are skipped, and a null remove excludes nothing. If every
			// value is excluded, the list is empty and get throws IndexOutOfBoundsException.
			if(remove == null)
			{
				list.add(i);
			}
			else
			{
				boolean check = false;
				for(int j=0; j<remove.length; j++)
				{
					if(remove[j] == i)
					{
						check = true;
						break;
					}
				}
				if(check)continue;

				list.add(i);
			}
		}

		return list.get(getRandom(list.size()-1, 0));
	}

	/**********************
	 * 配列をコピーする
	 * @param tbl
	 * @return
	 **********************/
	public static int[][] copy(int[][] tbl)
	{
		int[][] ret = new int[tbl.length][];
		for(int y=0; y<tbl.length; y++)
		{
			// Each row gets its own array of the source row's length, so ragged shapes are kept
			// and changes to the copy do not reach tbl.
			ret[y] = new int[tbl[y].length];
			for(int x=0; x<tbl[y].length; x++)
			{
				ret[y][x] = tbl[y][x];
			}
		}

		return ret;
	}

	/**********************
	 * 配列をクリアする
	 * @param tbl
	 * @return
	 **********************/
	public static int[][] clear(int[][] tbl, int cnd)
	{
		// Fills tbl in place with cnd and returns the same array, not a copy.
		for(int y=0; y<tbl.length; y++)
		{
			for(int x=0; x<tbl[y].length; x++)
			{
				tbl[y][x] = cnd;
			}
		}

		return tbl;
	}

	/**
	 * 小数第1位までに四捨五入する
	 * @param x
	 * @return
	 */
	public static float scale2(float x)
	{
		// Rounds half away from zero to one decimal by adding 0.05 to the magnitude and
		// truncating: 2.36 becomes 2.4, -2.36 becomes -2.4, and 0 is returned unchanged.
		return x>0?(int)((x+0.05)*10)/10f:(x<0?-(int)((-1f*x+0.05)*10)/10f:x);
	}

	/**
	 * 小数第3位までに四捨五入する
	 * @param x
	 * @return
	 */
	public static float scale4(float x)
	{
		// Uses the same scheme with 0.0005 and a factor of 1000 to round to three decimals, so
		// 1.2346 becomes 1.235.
		return x>0?(int)((x+0.0005)*1000)/1000f:(x<0?-(int)((-1f*x+0.0005)*1000)/1000f:x);
	}
	
	/************************
	 * マーケットのパッケージ詳細画面を開く
	 * @param context
	 * @param pac
	 ************************/
	public static void goToMarket(Context context, String pac)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pac));  
		context.startActivity(intent);
	}

	public static boolean goToPage(Context context, String url)
	{
		boolean ret = false;

		// Unlike the page openers above, this only checks for an active connected network and
		// sends no request to the site.
		if(isConnected(context))
		{
			ret = true;
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}

		return ret;
	}
	
	/***********************
	 * ネットワークに接続しているかチェック
	 * @return	true:接続OK,false:接続NG
	 ***********************/
	public static boolean isConnected(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null and the result is false.
		return ni != null ? cm.getActiveNetworkInfo().isConnected() : false;
	}

	public static String getDeviceID(Context context)
	{
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if(id == null || id.trim().equals("9774d56d682e549c"))
		{
			TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
			id = mTelephonyMgr.getDeviceId();
		}
		
		return id;
	}

	/************************
	 * 日本語か否か
	 * @return	true:日本
	 ************************/
	public static boolean isJapanease()
	{
		// Needs both language ja and country JP, so a default locale of plain Japanese without a
		// country returns false.
		return Locale.JAPAN.equals(Locale.getDefault());
	}

	public static boolean isLandscape(Context context)
	{
		boolean ret = false;
		
		Configuration config = context.getResources().getConfiguration();
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			ret = true;
		}
		
		return ret;
	}
}
