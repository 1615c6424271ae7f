/*
 * Exposes fourteen native components to the Hummer JavaScript runtime of one context. register
 * first hands one fresh instance of each component to the context as an invoker, then evaluates
 * SCRIPT. SCRIPT declares a JavaScript class for each component and publishes it on __GLOBAL__.
 * Each script class extends Base and forwards its calls through invoke, tagged with one name
 * string per class that matches the Java component's class name without the Component suffix. The
 * invoker list and the script currently name the same components in the same order, so adding or
 * removing a component means editing both places.
 */
package com.didi.hummer.registry;

import com.didi.hummer.context.HummerContext;
import com.didi.hummerx.comp.ApolloComponent;
import com.didi.hummerx.comp.BannerComponent;
import com.didi.hummerx.comp.BottomSheetDialogComponent;
import com.didi.hummerx.comp.CacheComponent;
import com.didi.hummerx.comp.CleanerComponent;
import com.didi.hummerx.comp.HttpClientComponent;
import com.didi.hummerx.comp.ImagePickerComponent;
import com.didi.hummerx.comp.KopHttpClientComponent;
import com.didi.hummerx.comp.LoggerComponent;
import com.didi.hummerx.comp.OmegaComponent;
import com.didi.hummerx.comp.PhoneComponent;
import com.didi.hummerx.comp.PhotoViewerComponent;
import com.didi.hummerx.comp.UniPayComponent;
import com.didi.hummerx.comp.WheelViewComponent;

/**
 * Has only static members, so callers use register and SCRIPT without creating an instance.
 */
public class Registry {

    /**
     * The context must be non-null, because both steps call methods on it. Each call builds new
     * component instances, so calling it twice on one context registers a second set and evaluates
     * the script again, reassigning every global class. How the context treats duplicate invokers
     * is up to HummerContext, not this method.
     */
    public static void register(HummerContext context) {
        // Invokers are added before loadScript runs. Loading the script only defines classes;
        // invoke is reached later, when script code constructs an object or calls a method, and by
        // then every invoker below is in the context. The ImagePicker script class has a maxSize
        // property plus pickImage and takePhoto, all sent with the object's objID.
        context.registerInvoker(new ImagePickerComponent());
        // The Phone script class has a single instance method, call, which forwards its converted
        // arguments with objID and drops whatever invoke returns.
        context.registerInvoker(new PhoneComponent());
        // Cache script methods are static, so they pass 0 where an object id would go.
        // getDiskCacheSize returns what invoke yields, while cleanDiskCache discards it, so script
        // code calling cleanDiskCache gets undefined.
        context.registerInvoker(new CacheComponent());
        // UniPay script methods are openUniPay, openUniPrepay, closePay and closePrePay. Each is
        // an instance-level pass-through that returns nothing to script code.
        context.registerInvoker(new UniPayComponent());
        // The KopHttpClient script class has static post, download and upload with id 0.
        // HttpClient further down uses the same method names, but this class is tagged
        // 'KopHttpClient', so script code picks between the two by class name alone.
        context.registerInvoker(new KopHttpClientComponent());
        // WheelView has two properties, data and selectedPosition. Each setter first stores the
        // raw value in a field (_data, _selectedPosition), then converts it with transSingleArg
        // and invokes setData or setSelectedPosition. The getter returns that stored raw value,
        // not anything read back from native, so reading a property before it has been set yields
        // undefined. setOnItemSelectedListener is a plain pass-through.
        context.registerInvoker(new WheelViewComponent());
        // The Logger script class exposes one static method, log. It passes 0 as the object id and
        // returns nothing.
        context.registerInvoker(new LoggerComponent());
        // PhotoViewer has a src property (sent as setSrc), plus show, hide and setClickListener.
        // setClickListener forwards under the name 'setClickEvent', the only non-setter script
        // method whose invoked name differs from its own. When tracing a click listener to native
        // code, look for setClickEvent.
        context.registerInvoker(new PhotoViewerComponent());
        // Banner has a data property (sent as setData), plus setCurrentItem and five callback
        // registrars: onPageChange, onPageScroll, onPageScrollStateChange, onItemClick and
        // onItemView. All of them are instance-level pass-throughs with objID that return nothing.
        context.registerInvoker(new BannerComponent());
        // BottomSheetDialog has a contentView property, sent as setContentView after
        // transSingleArg converts it. Its methods are setContentHeight, show and dismiss, each
        // forwarded with objID.
        context.registerInvoker(new BottomSheetDialogComponent());
        // Omega exposes static trackEvent and trackError with id 0, and neither returns the invoke
        // result.
        context.registerInvoker(new OmegaComponent());
        // Both Apollo methods are static and return the invoke result. Together with
        // Cache.getDiskCacheSize, they are the only three script methods whose callers receive a
        // value back from native.
        context.registerInvoker(new ApolloComponent());
        // Cleaner exposes one static method, cleanAllAppData, sent with id 0 and returning
        // nothing.
        context.registerInvoker(new CleanerComponent());
        // This is the last invoker. The next step hands SCRIPT to the context under the name
        // "hummerx.js". The HttpClient script class is static-only: get, post, download and
        // upload. Of the two HTTP classes, only this one has get.
        context.registerInvoker(new HttpClientComponent());

        // 运行hummerx组件的JS声明代码
        context.loadScript(SCRIPT, "hummerx.js");
    }

    /**
     * The script is evaluated top to bottom as one script. Base and __GLOBAL__ must already exist
     * in the JavaScript context when it loads, because each extends clause and each global
     * assignment runs as its class is defined. transArgs, transSingleArg and invoke are looked up
     * only when a method actually runs. Instance members pass this.objID and static members pass
     * 0. Setters send transSingleArg of one value; other methods send transArgs of all their
     * arguments.
     */
    public static final String SCRIPT = "var ImagePicker = class ImagePicker extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('ImagePicker', ...args);\n" +
            "    }\n" +
            "    set maxSize(arg) {\n" +
            "        this._maxSize = arg;\n" +
            "        arg = transSingleArg(arg);\n" +
            "        invoke('ImagePicker', this.objID, 'setMaxSize', arg);\n" +
            "    }\n" +
            "    get maxSize() {\n" +
            "        return this._maxSize;\n" +
            "    }\n" +
            "    pickImage(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ImagePicker', this.objID, 'pickImage', ...args);\n" +
            "    }\n" +
            "    takePhoto(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ImagePicker', this.objID, 'takePhoto', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.ImagePicker = ImagePicker;\n" +
            "var Phone = class Phone extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('Phone', ...args);\n" +
            "    }\n" +
            "    call(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Phone', this.objID, 'call', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.Phone = Phone;\n" +
            "var Cache = class Cache extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('Cache', ...args);\n" +
            "    }\n" +
            "    static getDiskCacheSize(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        return invoke('Cache', 0, 'getDiskCacheSize', ...args);\n" +
            "    }\n" +
            "    static cleanDiskCache(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Cache', 0, 'cleanDiskCache', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.Cache = Cache;\n" +
            "var UniPay = class UniPay extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('UniPay', ...args);\n" +
            "    }\n" +
            "    openUniPay(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UniPay', this.objID, 'openUniPay', ...args);\n" +
            "    }\n" +
            "    openUniPrepay(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UniPay', this.objID, 'openUniPrepay', ...args);\n" +
            "    }\n" +
            "    closePay(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UniPay', this.objID, 'closePay', ...args);\n" +
            "    }\n" +
            "    closePrePay(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UniPay', this.objID, 'closePrePay', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.UniPay = UniPay;\n" +
            "var KopHttpClient = class KopHttpClient extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('KopHttpClient', ...args);\n" +
            "    }\n" +
            "    static post(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('KopHttpClient', 0, 'post', ...args);\n" +
            "    }\n" +
            "    static download(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('KopHttpClient', 0, 'download', ...args);\n" +
            "    }\n" +
            "    static upload(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('KopHttpClient', 0, 'upload', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.KopHttpClient = KopHttpClient;\n" +
            "var WheelView = class WheelView extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('WheelView', ...args);\n" +
            "    }\n" +
            "    set data(arg) {\n" +
            "        this._data = arg;\n" +
            "        arg = transSingleArg(arg);\n" +
            "        invoke('WheelView', this.objID, 'setData', arg);\n" +
            "    }\n" +
            "    get data() {\n" +
            "        return this._data;\n" +
            "    }\n" +
            "    set selectedPosition(arg) {\n" +
            "        this._selectedPosition = arg;\n" +
            "        arg = transSingleArg(arg);\n" +
            "        invoke('WheelView', this.objID, 'setSelectedPosition', arg);\n" +
            "    }\n" +
            "    get selectedPosition() {\n" +
            "        return this._selectedPosition;\n" +
            "    }\n" +
            "    setOnItemSelectedListener(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('WheelView', this.objID, 'setOnItemSelectedListener', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.WheelView = WheelView;\n" +
            "var Logger = class Logger extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('Logger', ...args);\n" +
            "    }\n" +
            "    static log(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Logger', 0, 'log', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.Logger = Logger;\n" +
            "var PhotoViewer = class PhotoViewer extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('PhotoViewer', ...args);\n" +
            "    }\n" +
            "    set src(arg) {\n" +
            "        this._src = arg;\n" +
            "        arg = transSingleArg(arg);\n" +
            "        invoke('PhotoViewer', this.objID, 'setSrc', arg);\n" +
            "    }\n" +
            "    get src() {\n" +
            "        return this._src;\n" +
            "    }\n" +
            "    show(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('PhotoViewer', this.objID, 'show', ...args);\n" +
            "    }\n" +
            "    hide(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('PhotoViewer', this.objID, 'hide', ...args);\n" +
            "    }\n" +
            "    setClickListener(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('PhotoViewer', this.objID, 'setClickEvent', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.PhotoViewer = PhotoViewer;\n" +
            "var Banner = class Banner extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('Banner', ...args);\n" +
            "    }\n" +
            "    set data(arg) {\n" +
            "        this._data = arg;\n" +
            "        arg = transSingleArg(arg);\n" +
            "        invoke('Banner', this.objID, 'setData', arg);\n" +
            "    }\n" +
            "    get data() {\n" +
            "        return this._data;\n" +
            "    }\n" +
            "    setCurrentItem(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Banner', this.objID, 'setCurrentItem', ...args);\n" +
            "    }\n" +
            "    onPageChange(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Banner', this.objID, 'onPageChange', ...args);\n" +
            "    }\n" +
            "    onPageScroll(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Banner', this.objID, 'onPageScroll', ...args);\n" +
            "    }\n" +
            "    onPageScrollStateChange(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Banner', this.objID, 'onPageScrollStateChange', ...args);\n" +
            "    }\n" +
            "    onItemClick(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Banner', this.objID, 'onItemClick', ...args);\n" +
            "    }\n" +
            "    onItemView(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Banner', this.objID, 'onItemView', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.Banner = Banner;\n" +
            "var BottomSheetDialog = class BottomSheetDialog extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('BottomSheetDialog', ...args);\n" +
            "    }\n" +
            "    set contentView(arg) {\n" +
            "        this._contentView = arg;\n" +
            "        arg = transSingleArg(arg);\n" +
            "        invoke('BottomSheetDialog', this.objID, 'setContentView', arg);\n" +
            "    }\n" +
            "    get contentView() {\n" +
            "        return this._contentView;\n" +
            "    }\n" +
            "    setContentHeight(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('BottomSheetDialog', this.objID, 'setContentHeight', ...args);\n" +
            "    }\n" +
            "    show(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('BottomSheetDialog', this.objID, 'show', ...args);\n" +
            "    }\n" +
            "    dismiss(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('BottomSheetDialog', this.objID, 'dismiss', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.BottomSheetDialog = BottomSheetDialog;\n" +
            "var Omega = class Omega extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('Omega', ...args);\n" +
            "    }\n" +
            "    static trackEvent(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Omega', 0, 'trackEvent', ...args);\n" +
            "    }\n" +
            "    static trackError(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Omega', 0, 'trackError', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.Omega = Omega;\n" +
            "var Apollo = class Apollo extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('Apollo', ...args);\n" +
            "    }\n" +
            "    static isApolloAllowed(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        return invoke('Apollo', 0, 'isApolloAllowed', ...args);\n" +
            "    }\n" +
            "    static readApolloParam(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        return invoke('Apollo', 0, 'readApolloParam', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.Apollo = Apollo;\n" +
            "var Cleaner = class Cleaner extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('Cleaner', ...args);\n" +
            "    }\n" +
            "    static cleanAllAppData(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Cleaner', 0, 'cleanAllAppData', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.Cleaner = Cleaner;\n" +
            "var HttpClient = class HttpClient extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('HttpClient', ...args);\n" +
            "    }\n" +
            "    static get(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('HttpClient', 0, 'get', ...args);\n" +
            "    }\n" +
            "    static post(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('HttpClient', 0, 'post', ...args);\n" +
            "    }\n" +
            "    static download(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('HttpClient', 0, 'download', ...args);\n" +
            "    }\n" +
            "    static upload(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('HttpClient', 0, 'upload', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.HttpClient = HttpClient;\n";
}
