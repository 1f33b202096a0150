/*
 * Shows a scrolling set of cards, one per entry counted by OtherAPL.lengthCard(), each drawn as
 * the trump bitmap with that card's icon centred on top, and opens a zooming card dialog when one
 * is tapped. A small state machine drives the flow. In MENU, touches and frame ticks go to the
 * SelectScreen, and a tap moves to SELECT, where each tick grows the dialog's zoom count until it
 * reaches its maximum and DIALOG takes the touches. The back key or the dialog's select button
 * moves to BACK, which shrinks the zoom to zero, releases the dialog and re-snaps the menu.
 */
package info.velrenex.android.doran;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import info.velrenex.android.doran.dialog.ButtonEvent;
import info.velrenex.android.doran.dialog.ZoomCardAppDialog;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilDraw;

public class Screen_Trump extends Screen {
    
    protected ZoomCardAppDialog _dialog = null;
    protected SelectScreen _select;
    
    private final int ID = SCREEN_TRUMP;
    
    protected final int STATE_MENU = 0;
    protected final int STATE_SELECT = 1;
    protected final int STATE_BACK = 2;
    protected final int STATE_DIALOG = 3;
    
    /**
     * Current phase of the flow; touches are only forwarded in MENU and DIALOG, so taps while the
     * dialog zooms in or out are dropped.
     */
    protected int _state = STATE_MENU;
    
    /**
     * Index of the tapped card, set before its dialog is built and read again when the dialog's
     * select button opens the market page for that card's package.
     */
    protected int _selectID = 0;
    
    /**
     * Background bitmap, loaded in onStart and recycled in onEnd, so drawing relies on onStart
     * having run since the last onEnd.
     */
    protected Bitmap _back = null;
    protected int _length = 0;
    
    /**
     * Number of frame ticks the dialog takes to zoom fully open; BACK counts down from wherever
     * the count stands.
     */
    protected final int SELECT_COUNT_MAX = 30;
    protected final int COUNT_DIALOG_SHOW = 5;
    
    @Override
    protected int getMyScreenID() {
        return ID;
    }

    @Override
    protected void init() {
        // Read the card count first, because createSelectScreen sizes its menu array from it.
        _length = OtherAPL.lengthCard();
        
        _dialog = new ZoomCardAppDialog(_image, new ButtonEvent() {
            
            @Override
            public void action(int id, int type) {
                if(type == ButtonEvent.ACTION_SELECT) {
                    // Opening the store does not close the dialog at once; the BACK state shrinks
                    // it over the following ticks.
                    Util.goToMarket(_image.getContext(), OtherAPL.getCardPackage(_selectID));
                    _state = STATE_BACK; 
                }
                
            }
        });
        _dialog.setZoomCountMax(SELECT_COUNT_MAX);
        
        createSelectScreen();
    }

    @Override
    protected void onStart() {
        _back = _image.getImg_BackGround(3);
    }
    
    protected void createSelectScreen() {
        // The viewport is the screen height minus the ad area, and a tap on a menu item records
        // its index, builds that card's dialog and starts the zoom-in.
        _select = new SelectScreen(_image.getScreenWidth(), (int) (_image.getScreenHeight() - _image.getAdSize()), new ButtonEvent() {
            public void action(int id, int type) {
                if(type == ButtonEvent.ACTION_SELECT) {
                    _selectID = id;
                    _dialog.createDialog(_selectID);
                    _state = STATE_SELECT;
                }
            }
        });
        
        //各メニュー作成
        SelectScreen.SelectMenu[] sel = new SelectScreen.SelectMenu[_length];
        
        // Every menu item takes the size of the trump bitmap, since each card is drawn on that
        // bitmap.
        Bitmap bm = _image.getImg_Trump();
        float cardX = bm.getWidth();
        float cardY = bm.getHeight();
        
        for(int i=0; i<sel.length; i++) {
            sel[i] = _select.new SelectMenu(i, cardX, cardY);
        }
        // Start with the first card centred.
        _select.init(sel, 0);
    }
    
    @Override
    protected boolean execLoopEvent() {
        switch(_state) {
            case STATE_MENU:
              //スクロールと押下エフェクトの処理
                _select.execLoopEvent();
                break;
            // Each tick adds one to the zoom count; once it reaches the maximum set in init, the
            // dialog becomes interactive.
            case STATE_SELECT:
                //ポップアップ表示
                if(_dialog.isZoomCountMax()) {
                    _state = STATE_DIALOG;
                }else {
                    _dialog.addZoomCount();
                }
                break;
            // Mirror of SELECT: count down each tick, and only at zero free the dialog and ask the
            // menu to snap to its nearest item.
            case STATE_BACK:
                //ポップアップ非表示
                if(_dialog.isZoomCountZero()) {
                    _state = STATE_MENU;
                    if(_dialog != null)
                        _dialog.release();
                    _select.setCenter();
                }else {
                    _dialog.decZoomCount();
                }
                break;
            default:
                break;
        }
        
        return true;
    }
    
    @Override
    protected void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        
        drawBackGround(canvas);

        SelectScreen.SelectMenu[] sel = _select.getSelectMenu();
        
        RectF window = _image.getScreenSize();
        
        //各メニュー描画
        for(int i=0; i<sel.length; i++) {
            if(sel[i].inScreen()) {
                
                Bitmap bm = _image.getImg_Trump();
                Bitmap bm2 = _image.getImg_CardIcon(sel[i].getIndex());
                
                PointF p = sel[i].getDrawPoint();
                UtilDraw.drawBitmap(canvas, bm, p, window);
                
                // Centre the icon on the card: the offset is half the size difference in integer
                // pixels, e.g. a 100 px card and a 60 px icon give 20 px. getDrawPoint returns a
                // new PointF, so shifting it here leaves the item's stored position unchanged.
                p.x += ( bm.getWidth() - bm2.getWidth() ) / 2;
                p.y += ( bm.getHeight() - bm2.getHeight() ) / 2;
                UtilDraw.drawBitmap(canvas, bm2, p, window);
                
            }
        }
        
        // The dialog is drawn while it zooms in or out as well as when fully open.
        if(_state != STATE_MENU) {
            _dialog.draw(canvas);
        }
    }
    
    protected void drawBackGround(Canvas canvas) {
        // With the dialog fully open the background is drawn at alpha 100 of 255 over the black
        // fill, which dims it behind the dialog.
        if(_state == STATE_DIALOG) {
            Paint p = new Paint();
            p.setAlpha(100);
            RectF all = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            UtilDraw.drawBitmap(canvas, _back, all, all, p);
        }else {
            //背景
            UtilDraw.drawBitmap(canvas, _back);
        }
    }

    @Override
    protected void onPause() {
    }

    @Override
    protected void onDestroy() {
        if(_dialog != null)
            _dialog.release();
    }

    @Override
    protected void onEnd() {
        // onStart loads the background again, so this recycle pairs with that call.
        _back.recycle();
        _back = null;
    }
    
    @Override
    protected void doSensor(SensorEvent event) {
    }
    
    @Override
    protected boolean doKeyDown(KeyEvent event) {
        boolean ret = false;
        switch(event.getKeyCode()) {
            // Back is consumed in every state: in MENU it switches the screen to SCREEN_SELECT, in
            // SELECT or DIALOG it starts the zoom-out, and in BACK it changes nothing.
            case KeyEvent.KEYCODE_BACK: //バックキー 
                switch(_state){
                    case STATE_MENU:
                        _screenType = SCREEN_SELECT;
                        break;
                    case STATE_SELECT:
                    case STATE_DIALOG:
                        _state = STATE_BACK;
                        break;
                }
                ret = true;
                break;
            // The menu key is swallowed with no action; any other key returns false.
            case KeyEvent.KEYCODE_MENU:     //Menuキー
                ret = true;
                break;
        }
        return ret;
    }
    
    @Override
    protected boolean doTouchEvent(MotionEvent event) {
        // Always reports the touch as handled, even in SELECT and BACK where it is ignored.
        switch(_state) {
            case STATE_MENU:
                _select.doTouchEvent(event);
                break;
            case STATE_DIALOG:
                _dialog.doTouchEvent(event);
                break;
        }
        return true;
    }
}
