/*
 * Keeps a Java-side copy of one map marker's properties and mirrors changes to the renderer by
 * posting command objects such as SetAngle, SetScale and SetTexture. The setters that post write
 * the field first and then post, so getters return the new value right away; setSizeEnabled stores
 * its flag without posting, and setPixelOffset posts without storing. A marker with a positive
 * tagId is never created through addMarker: its tag id stands in for the native id, visibility
 * goes through that id, and alpha changes and rect syncing are skipped. getBounds and getRect
 * block for up to 800 ms on posted queries, and onNativeSynced refreshes the cached screen rect
 * under a lock on that rect. Options carries the creation-time values and their defaults.
 */
package com.didi.hawaii.mapsdkv2.core.marker;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.didi.hawaii.mapsdkv2.core.Binding;
import com.didi.hawaii.mapsdkv2.core.Element;
import com.didi.hawaii.mapsdkv2.core.Geometry;
import com.didi.hawaii.mapsdkv2.core.Map2;
import com.didi.hawaii.mapsdkv2.core.Overlay;
import com.didi.hawaii.mapsdkv2.core.Texture;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Binding.ClassTag(name = "Marker")
public class GlMarker extends Overlay {

    private static final String TAG = "GLMarker";
    /**
     * Set only from options or by setBounds, and passed with bounds to addMarker when the native
     * marker is created.
     */
    boolean boundsSet = false;
    LatLngBounds bounds;
    /**
     * Cached screen rect, locked on itself; onNativeSynced and getRect write it, and getRect hands
     * it out directly on the render thread.
     */
    private final RectF rect = new RectF();
    boolean mirrored;
    boolean flat;
    boolean clickable;
    boolean draggable;
    boolean sizeEnabled;
    boolean zoomIndependent;
    int width;
    int height;
    /**
     * Scratch buffer that renderer.getMarkerRect fills; onNativeSynced copies its four values in
     * RectF.set order: left, top, right, bottom.
     */
    final float[] rectValues = new float[4];

    //props binded to engine
    @Binding.PropertyTag(name = "texture") Texture texture;
    /**
     * Anchors are fractions of the texture size: computeRect and computeTextureHeight multiply
     * them by the bitmap or texture dimensions, so the default 0.5 puts the anchor at the centre.
     */
    @Binding.PropertyTag(name = "anchor_x") float anchorX;
    @Binding.PropertyTag(name = "anchor_y") float anchorY;
    @Binding.PropertyTag(name = "scale_x") float scaleX;
    @Binding.PropertyTag(name = "scale_y") float scaleY;
    @Binding.PropertyTag(name = "offset_x") protected float offsetX;
    @Binding.PropertyTag(name = "offset_y") protected float offsetY;
    @Binding.PropertyTag(name = "angle") float angle;
    @Binding.PropertyTag(name = "center") final Geometry.GeoPosition center = new Geometry.GeoPosition();

    /**
     * Any value above zero marks the marker as tagged, which changes the paths in createNative,
     * setVisible, setAlpha and onNativeSynced.
     */
    long tagId;


    /**
     * Only the Java fields are filled here; nothing is posted, because createNative reads these
     * fields when it builds the native marker.
     */
    public GlMarker(Map2 map, Options options) {
        super(map, options);
        applyOptions(options);
    }


    private void applyOptions(Options options) {
        this.center.set(options.lat, options.lng);
        this.texture = options.texture;
        this.anchorX = options.anchorX;
        this.anchorY = options.anchorY;
        this.scaleX = options.scaleX;
        this.scaleY = options.scaleY;
        this.offsetX = options.offsetX;
        this.offsetY = options.offsetY;
        this.angle = options.angle;
        this.mirrored = options.mirrored;
        this.flat = options.flat;
        this.sizeEnabled = options.sizeEnabled;
        this.clickable = options.clickable;
        this.draggable = options.draggable;
        this.zoomIndependent = options.zoomIndependent;
        this.boundsSet = options.boundsSet;
        this.bounds = options.bounds;
        this.tagId = options.tagId;
    }

    /**
     * The base class applies the shared options first; only a GlMarker Options also refreshes the
     * marker fields and posts ApplyOptions, while any other options type updates just the base
     * state.
     */
    @Override
    public void applyOptions(Element.ElementOptions options) {
        super.applyOptions(options);
        if (options instanceof Options) {
            Options glOptions = (Options) options;
            this.applyOptions(glOptions);
            this.post(new ApplyOptions(this, glOptions));
        }
    }

    /**
     * The fields take the new offset at once, so getOffsetX and getOffsetY see it, then the posted
     * SetOffset carries it to the native side.
     */
    public void setOffset(PointF offset) {
        // Posting only on a real change keeps repeated calls with the same offset from queuing
        // redundant commands.
        if (offsetX != offset.x || offsetY != offset.y) {
            this.offsetX = offset.x;
            this.offsetY = offset.y;
            this.post(new SetOffset(this, offset));
            return;
        }
    }

    @Override
    protected void setVisible(boolean visible) {
        if( tagId > 0 ) { // tagged markers are addressed by their tag id
            renderer.setVisible(tagId, visible);
            return;
        }
        renderer.setVisible(nativeId, visible);
    }

    @Override
    public void setAlpha(float alpha) {
        // Tagged markers ignore alpha changes entirely.
        if( tagId > 0 ) {
            return;
        }
        renderer.setAlpha(nativeId, alpha);
    }

    public void setAngle(float angle) {
        // A mirrored marker reflects the angle, so 30 is stored and posted as 330 and getAngle
        // then returns 330; the change check compares the reflected value.
        if (this.mirrored) {
            angle = 360 - angle;
        }
        if (this.angle != angle) {
            final float newAngle = angle;
            this.angle = angle;
            this.post(new SetAngle(this, newAngle));
        }
    }

    public float getAngle() {
        return this.angle;
    }

    public void setScale(PointF scale) {
        if (scaleY != scale.y || scaleX != scale.x) {
            scaleX = scale.x;
            scaleY = scale.y;
            this.post(new SetScale(this, scale));
        }
    }

    public void setPosition(LatLng position) {
        // A null position is ignored, and a position that isSame reports as equal to the current
        // centre posts nothing.
        if (position != null && !center.isSame(position)) {
            center.set(position);
            this.post(new SetPosition(this, position));
        }
    }

    public void setSizeEnabled(boolean flag) {
        // Only the flag changes and nothing is posted; the flag decides whether later setSize
        // calls take effect.
        if (this.sizeEnabled != flag) {
            this.sizeEnabled = flag;
        }

    }

    public void setSize(int width, int height) {
        // With size disabled the width and height are dropped, not kept for a later enable.
        if (!this.sizeEnabled) {
            return;
        }
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            this.post(new SetSize(this, width, height));
        }
    }

    public void setPixelOffset(Point offset) {
        // The pixel offset is not stored, so every non-null call posts, even with an unchanged
        // value.
        if (offset == null) {
            return;
        } else {
            this.post(new SetPixelOffset(this, offset));
        }
    }

    public LatLng getPosition() {
        return center.toLatLng();
    }

    public float getAnchorX() {
        return this.anchorX;
    }

    public float getAnchorY() {
        return this.anchorY;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public boolean isMirrored() {
        return this.mirrored;
    }

    public boolean isFlat() {
        return this.flat;
    }

    public boolean isSizeEnabled() {
        return this.sizeEnabled;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public boolean isDraggable() {
        return this.draggable;
    }

    public boolean isZoomIndependent() {
        return this.zoomIndependent;
    }

    public Texture getTexture() {
        return this.texture;
    }

    public void setAnchor(float x, float y) {
        if (anchorX != x || anchorY != y) {
            final float newAnchorX = x;
            final float newAnchorY = y;
            anchorX = newAnchorX;
            anchorY = newAnchorY;
            // Without a texture the anchor command carries an empty texture name.
            final String textureName = texture != null ? texture.getName() : "";
            this.post(new SetAnchor(this, textureName, newAnchorX, newAnchorY));
        }
    }

    public void setTexture(Texture texture) {
        // Unlike the other setters this has no change check, so it posts even when given the same
        // texture.
        this.texture = texture;
        final String textureName = texture != null ? texture.getName(): "";
        this.post(new SetTexture(this, textureName));
    }

    public void setBounds(LatLngBounds value, Texture mappedTexture_synced) {
        // boundsSet becomes true on every call, and the texture is replaced by the mapped one
        // passed in.
        this.boundsSet = true;
        this.bounds = value;
        this.texture = mappedTexture_synced;
        this.post(new SetBounds(this, mappedTexture_synced));
    }

    /**
     * Returns the texture height on one side of the anchor, truncated to int: height 100 with
     * anchorY 0.25 gives 75 when useOffset is true and 25 when false; with no texture it returns
     * 0.
     */
    public int computeTextureHeight(boolean useOffset) {
        if (texture != null) {
            int offset = texture.getHeight();
            return (int) (useOffset ? offset * (1.0f - anchorY) : offset * anchorY);
        }
        return 0;
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    protected void createNative() {
        super.createNative();
        if( tagId > 0 ) { // a tagged marker is not created natively; its tag id stands in as the id
            tagNativeId = (int) tagId;
            return;
        }
        // zIndex, layer, alpha and visible come from the base class; resolveZIndex combines the
        // first two into the value handed to the renderer.
        nativeId = renderer.addMarker(
                center.getLatitude(), center.getLongitude(),
                texture != null ? texture.getName(): "", this.anchorX, this.anchorY,
                this.scaleX, this.scaleY, this.offsetX, this.offsetY, this.width, this.height,
                this.angle, this.mirrored, flat, false,
                this.clickable, this.draggable, this.zoomIndependent,
                resolveZIndex(zIndex, layer), this.alpha, this.visible,
                this.boundsSet, this.bounds);
    }

    @Override
    protected void destroyNative() {
        super.destroyNative();
        // The id is captured before nativeId is overwritten with -2, so removeMarker still
        // receives the real id.
        int id = this.nativeId;
        this.nativeId = -2;
        renderer.removeMarker(id);
    }

    public void setVisibleInternal(boolean flag) {
        this.updateVisibility(flag);
    }

    public LatLngBounds getBounds() {
        // Waits at most 800 ms for the posted query; it returns null when post gives no future, on
        // interruption (after restoring the interrupt flag), on a failed task or on timeout.
        Future<LatLngBounds> future = post(new GetBounds(this));
        if (future != null) {
            try {
                return future.get(800, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The texture and its bitmap must be present here. Worked case: point x 100 at mapZoom 2 with
     * a 40-wide bitmap spans 200..240, and anchorX 0.5 shifts it by 20 to 180..220; point y 50
     * with a 20-high bitmap spans 80..100, and anchorY 0.5 moves it down 10 to 90..110. The offset
     * is then added to x and subtracted from y.
     */
    public RectF computeRect(final float mapZoom) {

        final DoublePoint position = com.didi.hawaii.mapsdkv2.common.MapUtils.latLngToPoint(getPosition(), null);

        final Bitmap bitmap = this.texture.getBitmap();

        RectF r = new RectF();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        r.left = (float) position.x * mapZoom;
        r.right = ((float) position.x * mapZoom) + w;
        r.top = ((float) position.y * mapZoom) - h;
        r.bottom = (float) position.y * mapZoom;

        int dx = (int) (w * this.anchorX);
        int dy = (int) (h * this.anchorY);

        r.left -= dx;
        r.right -= dx;
        r.top += dy;
        r.bottom += dy;

        float offsetX = getOffsetX();
        float offsetY = getOffsetY();

        r.left   += offsetX;
        r.right  += offsetX;
        r.top    -= offsetY;
        r.bottom -= offsetY;

        return r;
    }

    public RectF getRect() {
        // The render thread reads the cache directly instead of posting a query and waiting on it.
        if (isOnRenderThread()) {
            synchronized (this.rect) {
                return this.rect;
            }
        }
        Future<RectF> future = post(new GetRect(this));
        if (future != null) {
            try {
                // The cache gets a copy of the result, but the caller gets the future's own
                // instance; every failure path returns null, as in getBounds.
                RectF r = future.get(800, TimeUnit.MILLISECONDS);
                synchronized (this.rect) {
                    this.rect.set(r);
                    return r;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onNativeSynced(boolean isRemove) {
        // Tagged markers have no native rect to read, so the cache stays as it was.
        if( tagId > 0 ) {
            return;
        }
        // The renderer fills rectValues for this nativeId, and the values are copied into the
        // cache under its lock so getRect never sees a half-written rect.
        renderer.getMarkerRect(this.nativeId, this.rectValues);
        synchronized (this.rect) {
            this.rect.set(this.rectValues[0], this.rectValues[1], this.rectValues[2], this.rectValues[3]);
        }
    }

    /**
     * Defaults: anchor at the centre (0.5, 0.5), scale 1, no offset, clickable on, every other
     * flag off, and the position at 0, 0 until setPosition is called.
     */
    public static final class Options extends Element.ElementOptions {
        /**
         * Private but read by the enclosing marker, which copies it in applyOptions; a value above
         * zero makes the marker tagged.
         */
        private long tagId;
        float anchorX = 0.5f;
        float anchorY = 0.5f;
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        float offsetX = 0.0f;
        float offsetY = 0.0f;
        float angle;
        boolean mirrored;
        boolean flat;
        boolean sizeEnabled;
        int pixelWidth = 0;
        int pixelHeight = 0;
        boolean clickable = true;
        boolean draggable;
        Texture texture;
        boolean zoomIndependent = false;
        double lat;
        double lng;
        LatLngBounds bounds;
        boolean boundsSet = false;

        public void setBoundsSet(boolean flag) {
            this.boundsSet = flag;
        }

        public void setBounds(LatLngBounds bounds) {
            this.bounds = bounds;
        }

        public void setPosition(double latitude, double longitude) {
            this.lat = latitude;
            this.lng = longitude;
        }

        public void setTexture(Texture texture) {
            this.texture = texture;
        }

        public void setAnchor(float x, float y) {
            this.anchorX = x;
            this.anchorY = y;
        }

        public void setScale(float x, float y) {
            this.scaleX = x;
            this.scaleY = y;
        }

        public void setOffset(float x, float y) {
            this.offsetX = x;
            this.offsetY = y;
        }

        public void setAngle(float angle) {
            this.angle = angle;
        }

        public void setMirrored(boolean flag) {
            this.mirrored = flag;
        }

        public void setFlat(boolean flag) {
            this.flat = flag;
        }

        public void setSizeEnabled(boolean flag) {
            this.sizeEnabled = flag;
        }

        public void setClickable(boolean flag) {
            this.clickable = flag;
        }

        public void setDraggable(boolean flag) {
            this.draggable = flag;
        }

        public void setZoomIndependent(boolean flag) {
            this.zoomIndependent = flag;
        }

        public void setTagId(long tagId) {
            this.tagId = tagId;
        }
    }
}
