/*
 * Lays out menu items along one axis or in a five-column grid, and scrolls a viewport over them by
 * drag, fling and snap-to-nearest. The owner calls one init overload to place the items and
 * compute the scroll range, then forwards touch events to doTouchEvent and calls execLoopEvent
 * once per frame. Touches either press, select or cancel items through the ButtonEvent callback,
 * or move _screenPoint, the viewport's top-left in content coordinates. A fast release leaves a
 * fling that execLoopEvent decays, after which setCenter stores an offset that moveCenter pays out
 * in 10 px steps; SelectMenu reads _screenPoint to turn content positions into screen positions.
 */
package info.velrenex.android.doran;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import info.velrenex.android.doran.dialog.ButtonEvent;
import info.velrenex.android.doran.util.UtilDraw;

public class SelectScreen {
    
    /**
     * Scroll modes are bit flags; _scroll is SCROLL_WIDTH, SCROLL_HEIGHT or both ORed together
     * (17), which selects the grid layout.
     */
    public static final int SCROLL_WIDTH = 1;
    public static final int SCROLL_HEIGHT = 16;
    
    
    /**
     * Items per row in the grid layout.
     */
    private final int MULTI_WIDTH = 5;
    
    private SelectMenu[] _menu = null;
    
    /**
     * Viewport offset in content coordinates; checkPointX/Y keep it within 0.._width and
     * 0.._height.
     */
    private PointF _screenPoint = new PointF(0, 0);
    /**
     * Remaining snap distance set by setCenter and paid out 10 px per frame by moveCenter; a new
     * touch or a drag zeroes it.
     */
    private PointF _screenMovePoint = new PointF(0, 0);
    private int _screenWidth;
    private int _screenHeight;
    
    /**
     * After init these hold the maximum scroll offset on each axis; a value of 0 means that axis
     * is not dragged or snapped.
     */
    private float _width = 0;
    private float _height = 0;
    private float _gap = APL.SELECT_GAP;
    
    private boolean _isAutoScroll = true;
    
    private ButtonEvent _event;
    
    private int _scroll = APL.SELECT_SCROLL;
    
    /**
     * _touch is the last pointer position, used for incremental drag deltas; _down and _downTime
     * mark where and when the press began and are cleared on release.
     */
    private PointF _touch;
    private PointF _down = null;
    private long _downTime = 0;
    
    /**
     * Fling state: _movePoint is the direction vector (press point minus release point),
     * _moveLength is its length, and _moveCount is the current step in px, which drops by one per
     * frame.
     */
    private PointF _movePoint = null;
    private float _moveCount = 0;
    private float _moveLength = 0;
    
    /**
     * Returns 0 before init has assigned the menu.
     */
    public int getMenuNum() {
        return (_menu != null) ? _menu.length : 0;
    }
    
    public SelectScreen(int width, int height, ButtonEvent event) {
        _screenWidth = width;
        _screenHeight = height;
        _event = event;
    }
    
    public SelectScreen(int width, int height, ButtonEvent event, int scroll) {
        this(width, height, event);
        _scroll = scroll;
    }
    
    public void init(SelectMenu[] menu, int centerNo, boolean autoScroll) {
        _isAutoScroll = autoScroll;
        init(menu, centerNo);
    }
    
    public void init(int menuSize, float mw, float mh, boolean autoScroll) {
        init(menuSize, mw, mh, 0, autoScroll);
    }
    
    /**
     * Builds menuSize items with indexes 0..menuSize-1 and the same mw by mh size, then lays them
     * out.
     */
    public void init(int menuSize, float mw, float mh, int centerNo, boolean autoScroll) {
        _isAutoScroll = autoScroll;
        
        SelectMenu[] sel = new SelectMenu[menuSize];
        for(int i=0; i<sel.length; i++) {
            sel[i] = new SelectMenu(i, mw, mh);
        }
        
        init(sel, centerNo);
    }
    
    /**
     * Scrolls at once so the item's centre sits at the viewport centre on each scrolling axis,
     * clamped to the range; indexes at or past the menu count are ignored. E.g. in width mode with
     * a 480 px viewport and a 100 px item at x 480, x becomes 480 + (100 - 480) / 2 = 290.
     */
    public void setCenterIndex(int index) {
        if(_menu.length > index) {
            switch(_scroll) {
                case SCROLL_WIDTH:
                    _screenPoint.x = _menu[index]._point.x + (_menu[index].getWidth() - _screenWidth) / 2;
                    checkPointX();
                    break;
                case SCROLL_HEIGHT:
                    _screenPoint.y = _menu[index]._point.y + (_menu[index].getHeight() - _screenHeight) / 2;
                    checkPointY();
                    break;
                case SCROLL_WIDTH | SCROLL_HEIGHT:
                    // In grid mode an axis is only positioned if it has a scroll range.
                    if(_width > 0) {
                        _screenPoint.x = _menu[index]._point.x + (_menu[index].getWidth() - _screenWidth) / 2;
                        checkPointX();
                    }
                    if(_height > 0) {
                        _screenPoint.y = _menu[index]._point.y + (_menu[index].getHeight() - _screenHeight) / 2;
                        checkPointY();
                    }
                    break;
            }
        }
    }
    
    /**
     * Animated variant for width mode only. Each call moves 10 px right and returns true once the
     * target is reached or passed, landing exactly on it. An index past the end returns true at
     * once, and any other mode returns false without moving.
     */
    public boolean gotoCenterIndex(int index) {
        boolean ret = false;
        if(_menu.length > index) {
            switch(_scroll) {
                case SCROLL_WIDTH:
                    float x = _menu[index]._point.x + (_menu[index].getWidth() - _screenWidth) / 2;

                    _screenPoint.x += 10;
                    
                    if(_screenPoint.x > x) {
                        _screenPoint.x = x;
                        ret = true;
                    }
                    checkPointX();
                    break;
            }
        }else {
            ret = true;
        }
        return ret;
    }
    
    public void init(SelectMenu[] menu, int centerNo, int gap) {
        _gap = gap;
        init(menu, centerNo);
    }
    
    /**
     * Must run before any drawing or touch handling, since it assigns _menu and every item's
     * point. setPoint adds to an item's existing point, so the positions below hold only for items
     * not placed before.
     */
    public void init(SelectMenu[] menu, int centerNo) {
        
        _menu = menu;
        
        _width = 0;
        _height = 0;
        float multiWidth = 0;
        for(int i=0; i<_menu.length; i++) {
            switch(_scroll) {
                case SCROLL_WIDTH:
                    //このい部分に横長メニュー表示処理
                    if(i == 0)
                        _width = _screenWidth;
                    // Width mode: items start one viewport width in, are centred vertically and
                    // are spaced by width plus gap; _width ends as that start plus every item's
                    // width and gap, e.g. 480 + 3 × (100 + 20) = 840.
                    _menu[i].setPoint(_width, (_screenHeight - _menu[i].getHeight()) / 2);
                    _width += _menu[i].getWidth() + _gap;
                    break;
                case SCROLL_HEIGHT:
                    //このい部分に縦長メニュー表示処理
                    if(i == 0)
                        _height = _screenHeight;
                    // Height mode mirrors width mode on the other axis.
                    _menu[i].setPoint((_screenWidth - _menu[i].getWidth()) / 2, _height);
                    _height += _menu[i].getHeight() + _gap;
                    break;
                case SCROLL_WIDTH | SCROLL_HEIGHT:
                    //このい部分に縦横カードメニュー表示処理
                    if(i == 0) {
                        // Grid mode uses a quarter-gap margin and half-gap spacing, and starts a
                        // new row after every fifth item or the last one, tracking the widest row
                        // in multiWidth.
                        _width = _gap / 4;
                        _height = _gap / 4;
                    }
                    _menu[i].setPoint(_width, _height);
                    _width += _menu[i].getWidth() + _gap / 2;
                    if ((i + 1) % MULTI_WIDTH == 0 || i == _menu.length - 1) {
                        multiWidth = Math.max(multiWidth, _width);
                        _width = _gap / 4;
                        _height += _menu[i].getHeight() + _gap / 2;
                    }
                    break;
            }
        }
        switch(_scroll) {
            case SCROLL_WIDTH | SCROLL_HEIGHT:
                // Turn the grid's extent into a scroll range: the widest row, minus its trailing
                // half gap, plus a quarter-gap margin, minus the viewport. E.g. with gap 40, seven
                // 100×150 items and a 480×800 viewport, rows end at 610 and 250, so _width = 610 +
                // 10 - 20 - 480 = 120 and _height = 10 + 2 × 170 = 350.
                _width = (multiWidth + _gap / 4) - (_gap / 2) - _screenWidth;
                // A grid shorter than the viewport is shifted down by half the spare height and
                // gets no vertical scroll; in the example every item moves down (800 - 350) / 2 =
                // 225.
                if(_screenHeight > _height){
                    float h = (_screenHeight - _height) / 2;
                    for(int i=0; i<_menu.length; i++){
                        _menu[i].addPoint(0, h);
                    }
                    _height = 0;
                }else{
                    _height -= _screenHeight;
                }
                // A grid narrower than the viewport gets no horizontal scroll.
                if(0 > _width){
                    _width = 0;
                }
                break;
        }
        setCenterIndex(centerNo);
    }
    
    public SelectMenu[] getSelectMenu() {
        return _menu;
    }
    
    /**
     * One menu item: its index, content-space position and size, an extra per-item offset, and
     * press, select and enable flags.
     */
    public class SelectMenu {
        
        private int _index = 0;
        private PointF _point = null;
        private float _width = 0;
        private float _height = 0;
        
        /**
         * Extra offset applied to drawing, hit-testing and visibility but not to getCenter, so
         * snapping ignores it.
         */
        private Point _movePoint = new Point(0,0);
        
        private boolean isPress = false;
        private boolean isSelect = false;
        
        private boolean _isEnable = true;
        
        public void setEnable(boolean enable) {
            _isEnable = enable;
        }
        
        public SelectMenu(int index, float width, float height) {
            _index = index;
            _width = width;
            _height = height;
        }
        
        public int getIndex() {
            return _index;
        }
        
        public void setMovePoint(Point movePoint) {
            _movePoint = movePoint;
        }
        
        public Point getMovePoint() {
            return _movePoint;
        }
        
        /**
         * Relative: adds x and y to the current point, or to the origin on the first call, and
         * stores the result as a new PointF.
         */
        public void setPoint(float x, float y) {
            float basePointX = (_point != null) ? _point.x : 0;
            float basePointY = (_point != null) ? _point.y : 0;
            _point = new PointF(basePointX + x, basePointY + y);
        }
        
        private void addPoint(float x, float y){
            _point.x += x;
            _point.y += y;
        }
        
        private float getWidth() {
            return _width;
        }
        
        private float getHeight() {
            return _height;
        }
        
        private void setPress(boolean bool) {
            isPress = bool;
        }
        
        public boolean isPress() {
            return isPress;
        }
        
        public boolean isSelect() {
            return isSelect;
        }
        
        private void setSelect(boolean bool) {
            isSelect = bool;
        }
        
        /**
         * Screen position: the content position plus the extra offset, moved 5 px right and down
         * while pressed as a press effect, minus the viewport offset.
         */
        public PointF getDrawPoint() {
            PointF ret = new PointF(_point.x + _movePoint.x, _point.y + _movePoint.y);
            if(isPress) {
                ret.x += 5;
                ret.y += 5;
            }
            ret.x -= _screenPoint.x;
            ret.y -= _screenPoint.y;
            return ret;
        }
        
        /**
         * Tests the item's offset rectangle against the viewport rectangle, both in content
         * coordinates.
         */
        public boolean inScreen() {
            float screenX = _screenPoint.x;
            float screenY = _screenPoint.y;
            return UtilDraw.inRect(getMoveSize(), new RectF(screenX, screenY, screenX + _screenWidth, screenY + _screenHeight) );
        }
        
        /**
         * Disabled items never hit, so they can't be pressed.
         */
        private boolean isSelect(float x, float y) {
            return (_isEnable) ? UtilDraw.inRect(getMoveSize(), x, y) : false;
        }
        
        private RectF getMoveSize() {
            return new RectF(_point.x + _movePoint.x, _point.y + _movePoint.y, _point.x + _movePoint.x + _width, _point.y + _movePoint.y + _height);
        }
        
        private PointF getCenter() {
            return new PointF(_point.x + _width / 2, _point.y + _height / 2);
        }
    }
    
    /**
     * Returns true only for an UP that selected an item.
     */
    public boolean doTouchEvent(MotionEvent event) {
        
        boolean ret = false;
        
        float x = event.getX();
        float y = event.getY();
        
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                _touch = new PointF(x, y);
                _down = new PointF(x, y);
                _downTime = System.currentTimeMillis();
                _movePoint = null;
                _screenMovePoint = new PointF(0, 0);
                // Any stale press is cleared before hit-testing, and the touch is then moved into
                // content coordinates by adding the scroll offset.
                clearSelect();
                
                //横スクロールは画面のスクロール位置を考慮する
                x += _screenPoint.x;
                y += _screenPoint.y;
                
                // Only the first item containing the point is pressed and gets ACTION_PUSH.
                for(int i=0; i<_menu.length; i++) {
                    if(_menu[i].isSelect(x, y)) {
                        setSelect(i);
                        
                        //押下イベントを呼ぶ
                        _event.action(i, ButtonEvent.ACTION_PUSH);
                        
                        break;
                    }
                }
                break;
                
            case MotionEvent.ACTION_UP:
                int select = getSelect();
                
                // A press still held at release fires ACTION_SELECT, then marks that item as the
                // only selected one and clears the press.
                if(select >= 0) {
                    
                    //クリックイベントを呼ぶ
                    _event.action(select, ButtonEvent.ACTION_SELECT);
                    
                    setPress(select);
                    clearSelect();
                    
                    ret = true;
                } else {
                    if(_down != null) {
                        // Otherwise choose between snap and fling. _moveCount starts from the
                        // press duration in long integer division, so a press over 400 ms gives 0
                        // or less. E.g. 230 ms gives (500 - 230) / 100 = 2, and a 120 px drag then
                        // adds 120 / 10 for a starting step of 14 px.
                        long t = System.currentTimeMillis() - _downTime;
                        
                        _moveCount = (500 - t) / 100;
                        float moveX = _down.x - x;
                        float moveY = _down.y - y;
                        // short, slow or tiny drags snap back instead of flinging
                        if(_moveCount <= 0 || ((moveX == 0 && moveY == 0) || moveX * moveX + moveY * moveY <= 40 * 40)) {
                            _moveCount = 0;
                            _moveLength = 0;
                            _movePoint = null;
                            setCenter();
                        } else {
                            // The vector runs against the finger's travel, so a finger moving left
                            // gives a positive x and raises _screenPoint.x, just as dragging does.
                            _movePoint = new PointF(moveX, moveY);
                            _moveLength = (float)Math.sqrt(moveX * moveX + moveY * moveY);
                            _moveCount += _moveLength / 10;
                        }
                        
                    }
                    
                }
                
                _downTime = 0;
                
                _down = null;
                
                break;
                
            case MotionEvent.ACTION_MOVE:
                // Move events without a prior DOWN are ignored.
                if(_touch != null && _down != null) {
                    PointF move = new PointF(x, y);
                    
                    select = getSelect();
                    // With nothing pressed, the finger drags the viewport by the change since the
                    // last event, only on axes that have a scroll range.
                    if(select < 0) {
                        
                        if(_width > 0) {
                            _screenPoint.x -= (move.x - _touch.x);
                            checkPointX();
                        }
                        
                        if(_height > 0) {
                            _screenPoint.y -= (move.y - _touch.y);
                            checkPointY();
                        }
                    } else {
                        // A pressed item survives small jitter; moving 10 px or more on either
                        // axis from the press point drops the press and fires ACTION_CANCEL, after
                        // which later moves scroll.
                        if(_down != null && ((Math.abs(move.x - _down.x) >= 10) || (Math.abs(move.y - _down.y) >= 10))) {
                            clearSelect();
                            
                            _event.action(select, ButtonEvent.ACTION_CANCEL);
                            
                        }
                    }
                    
                    _touch = move;
                    // Dragging cancels any pending snap.
                    _screenMovePoint = new PointF(0, 0);
                }
                
                break;
        }
        
        return ret;
    }
    
    /**
     * Finds, separately for each axis, the smallest offset from the viewport centre to any item
     * centre and stores it as the pending snap; in the grid, the x and y offsets may come from
     * different items. Does nothing when auto scroll is off.
     */
    public void setCenter() {
        if(_isAutoScroll) {
            PointF center = new PointF(_screenPoint.x + _screenWidth / 2, _screenPoint.y + _screenHeight / 2);
            // 0xFFFF is the starting distance, so any nearer item replaces it; an axis left at
            // that value, as with no items, is not snapped.
            PointF set = new PointF(0xFFFF, 0xFFFF);
            for(int i=0; i<_menu.length; i++) {
                PointF menuCenter = _menu[i].getCenter();
                
                float diffX = menuCenter.x - center.x;
                if(Math.abs(diffX) < Math.abs(set.x)) {
                    set.x = diffX;
                }
                float diffY = menuCenter.y - center.y;
                if(Math.abs(diffY) < Math.abs(set.y)) {
                    set.y = diffY;
                }
            }
            if(_width > 0 && set.x != 0xFFFF) {
                _screenMovePoint.x = set.x;
            }
            if(_height > 0 && set.y != 0xFFFF) {
                _screenMovePoint.y = set.y;
            }
        }
    }
    
    /**
     * Sets the selected flag on item pos and clears it on every other item.
     */
    private void setPress(int pos) {
        for(int i=0; i<_menu.length; i++) {
            _menu[i].setSelect(i == pos);
        }
    }
    
    /**
     * Sets the press flag of item pos.
     */
    private void setSelect(int pos) {
        _menu[pos].setPress(true);
    }
    
    /**
     * Index of the first pressed item, or -1 if none.
     */
    public int getSelect() {
        int ret = -1;
        for(int i=0; i<_menu.length; i++) {
            if(_menu[i].isPress()) {
                ret = i;
                break;
            }
        }
        return ret;
    }
    
    private void clearSelect() {
        int num = getSelect();
        if(num >= 0) {
            _menu[num].setPress(false);
        }
    }
    
    /**
     * Called once per frame. With no fling it pays out the pending snap; otherwise it moves the
     * viewport by the fling vector scaled to the current step size, so each step shrinks by 1 px
     * per frame, e.g. 14, 13, 12 px.
     */
    public void execLoopEvent() {
        if(_movePoint == null) {
            moveCenter();
        } else {
            float rateX = _moveCount / _moveLength;
            
            boolean end = true;
            // An axis sitting exactly at 0 is not moved and counts as finished; the Y axis uses
            // the same rate as X.
            if(_screenPoint.x != 0) {
                _screenPoint.x += _movePoint.x * rateX;
                end = checkPointX();
            }
            
            boolean end2 = true;
            if(_screenPoint.y != 0) {
                _screenPoint.y += _movePoint.y * rateX;
                end2 = checkPointY();
            }
            
            // checkPointX/Y return true only when they clamped, so the fling ends early once both
            // axes have hit an edge.
            if(end && end2) {
                _moveCount = 0;
            }
            
            // When the fling ends, setCenter queues the snap, and clearing _movePoint hands later
            // frames to moveCenter.
            if(_moveCount <= 0) {
                setCenter();
                _movePoint = null;
            } else {
                _moveCount -= 1;
            }
        }
    }
    
    /**
     * Clamps the X offset into 0.._width and returns true if it had to.
     */
    private boolean checkPointX() {
        boolean ret = false;
        if(_screenPoint.x < 0) {
            _screenPoint.x = 0;
            ret = true;
        } else if(_screenPoint.x > _width) {
            _screenPoint.x = _width;
            ret = true;
        }
        return ret;
    }
    
    private boolean checkPointY() {
        boolean ret = false;
        if(_screenPoint.y < 0) {
            _screenPoint.y = 0;
            ret = true;
        } else if(_screenPoint.y > _height) {
            _screenPoint.y = _height;
            ret = true;
        }
        return ret;
    }
    
    /**
     * Moves the viewport 10 px per call toward the pending snap on each axis; when a step would
     * overshoot, the overshoot is taken back. E.g. 23 px pays out as 10, 10, then 10 - 7 = 3.
     */
    private void moveCenter() {
        if(_screenMovePoint.x != 0 || _screenMovePoint.y != 0) {
            float v = 10;
            if(_screenMovePoint.x > 0) {
                _screenPoint.x += v;
                _screenMovePoint.x -= v;
                if(_screenMovePoint.x < 0) {
                    _screenPoint.x += _screenMovePoint.x;
                    _screenMovePoint.x = 0;
                }
            } else if(_screenMovePoint.x < 0) {
                _screenPoint.x -= v;
                _screenMovePoint.x += v;
                if(_screenMovePoint.x > 0) {
                    _screenPoint.x += _screenMovePoint.x;
                    _screenMovePoint.x = 0;
                }
            }
            if(_screenMovePoint.y > 0) {
                _screenPoint.y += v;
                _screenMovePoint.y -= v;
                if(_screenMovePoint.y < 0) {
                    _screenPoint.y += _screenMovePoint.y;
                    _screenMovePoint.y = 0;
                }
            } else if(_screenMovePoint.y < 0) {
                _screenPoint.y -= v;
                _screenMovePoint.y += v;
                if(_screenMovePoint.y > 0) {
                    _screenPoint.y += _screenMovePoint.y;
                    _screenMovePoint.y = 0;
                }
            }
        }
    }
    
    /**
     * Turns hit-testing of one item off or on; id must be a valid index into the menu.
     */
    public void setEnable(int id, boolean enable){
        _menu[id].setEnable(enable);
    }
}
