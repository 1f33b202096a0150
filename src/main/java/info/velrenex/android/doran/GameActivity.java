/*
 * Activity that shows a GameView as its content and forwards key presses and pause, resume and
 * destroy to it. It keeps the screen on only between resume and pause, and registers for
 * accelerometer events when APL.SENSOR_SERVICE is set.
 */
package info.velrenex.android.doran;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.util.List;

public class GameActivity extends Activity implements SensorEventListener {

	private GameView _view = null;
	private SensorManager _sensor = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_view = new GameView(this);
		setContentView(_view);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return _view.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		super.onDestroy();
		_view.onDestroy();
		Thread.interrupted();
	}

	protected void onPause() {
		super.onPause();
		_view.onPause();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	protected void onResume() {
		super.onResume();
		_view.onResume();
		if (APL.SENSOR_SERVICE) {
			// Registers at most once while _sensor is set. onStop clears it so that the next
			// resume registers again.
			if (_sensor == null) {
				// センサを宣言
				_sensor = (SensorManager) getSystemService(SENSOR_SERVICE);
				List<Sensor> sensors = _sensor.getSensorList(Sensor.TYPE_ACCELEROMETER);
				// A device without an accelerometer registers nothing, but _sensor stays set.
				if (sensors.size() > 0) {
					_sensor.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_FASTEST);
				}
			}
		}
		// Paired with the flag that onPause clears.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	protected void onStop() {
		super.onStop();
		if (_sensor != null) {
			// リスナーを解除
			_sensor = (SensorManager) getSystemService(SENSOR_SERVICE);
			_sensor.unregisterListener(this);
			_sensor = null;
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
	}

}
