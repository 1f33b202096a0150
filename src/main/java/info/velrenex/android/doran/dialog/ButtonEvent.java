/*
 * Callback contract through which dialog buttons report their id and one of the listed action
 * codes.
 */
package info.velrenex.android.doran.dialog;

public interface ButtonEvent {
	public static final int ACTION_PUSH = 0x00;
	public static final int ACTION_SELECT = 0x01;
	public static final int ACTION_CANCEL = 0x02;
	public static final int ACTION_ZOOM_START = 0x10;
	public static final int ACTION_ZOOM_END = 0x20;
	
	public void action(int id,int action);
}
