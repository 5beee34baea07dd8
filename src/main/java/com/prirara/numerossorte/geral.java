/*
 * Static helpers shared by the app's screens, with no instance of their own: they fit label text
 * to its box by measuring overflow, ask the Google Mobile Ads AdSize class for adaptive banner
 * sizes, split colours into channels, localize preference dialog items, build bold-styled text,
 * undo the user's font scaling, style dialogs and lists, and share a file through an intent.
 * _process_globals fills the static fields, so it must run before _scalefontsinpanel reads
 * _accessibilityhelper and before the ad counter fields are used. Methods that translate or share
 * reach the starter module's localizator and provider through mostCurrent.
 */
package com.prirara.numerossorte;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.util.List;

public class geral {
/**
 * Single module instance that the static methods use to reach other modules' fields, such as
 * _starter.
 */
private static geral mostCurrent = new geral();

/**
 * A code module has no underlying object, so asking for one always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public Common __c = null;
public main _main = null;
public dateutils _dateutils = null;
public firebasemessaging _firebasemessaging = null;
public loterias _loterias = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public static Accessibility _accessibilityhelper = null;
public static String[] _arr = null;
public static int _cordrawable1 = 0;
public static int _cordrawable2 = 0;
// Interstitial pacing shared by both pages: clicks counted so far, and every _adinterval-th shows an ad.
public static int _clickcount = 0;
public static int _adinterval = 0;

// Returns true when the label's text overflows its bounds at the given size.
public static boolean  _textoverflows(BA _ba,B4XViewWrapper _lbl,float _targetsize,boolean _multiline) throws Exception{
// The canvas exists only to measure string width, so a 1x1 mutable bitmap is enough to back it.
CanvasWrapper _c = null;
StringUtils _su = null;
CanvasWrapper.BitmapWrapper _bmp = null;
_c = new CanvasWrapper();
_su = new StringUtils();
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable((int) (1),(int) (1));
_c.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// The label's size is changed as a side effect, so the caller must set the final size afterwards.
_lbl.setTextSize(_targetsize);
// Multiline text wraps, so only height can overflow; single-line text also overflows when its
// measured width exceeds the label width.
if (_multiline) { 
return (_su.MeasureMultilineTextHeight((TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))>_lbl.getHeight());
 }else {
return (_c.MeasureStringWidth(_lbl.getText(),TypefaceWrapper.DEFAULT,_targetsize)>_lbl.getWidth() || _su.MeasureMultilineTextHeight((TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))>_lbl.getHeight());
 }
}
/**
 * Grows the text size in 1-point steps from the minimum and then backs off in half points, leaving
 * the label at the last size found not to overflow. For example, with min 10 and max 20, if 14 is
 * the first overflowing size, the loop stops at 14, then 13.5 is tried, and 13 is used if 13.5
 * still overflows.
 */
public static String  _setfittedtextsize(BA _ba,B4XViewWrapper _lbl,int _minimumtextsize,int _maximumtextsize) throws Exception{
float _targetsize = 0f;
boolean _multiline = false;
_targetsize = (float) (_minimumtextsize);
// A line break in the text switches _textoverflows to the height-only check.
_multiline = _lbl.getText().contains(Common.CRLF);
while (_targetsize<=_maximumtextsize && _textoverflows(_ba,_lbl,_targetsize,_multiline)==Common.False) {
_targetsize = (float) (_targetsize+1);
 }
;
_targetsize = (float) (_targetsize-0.5);
if (_textoverflows(_ba,_lbl,_targetsize,_multiline)) { 
_targetsize = (float) (_targetsize-0.5);
 };
// The last size tried inside _textoverflows may differ from the chosen one, so the label is set
// explicitly here.
_lbl.setTextSize(_targetsize);
return "";
}
/**
 * Computes an anchored adaptive banner size for the full screen width and returns it with its
 * pixel dimensions.
 */
public static starter._adsize  _getadaptivebannersize(BA _ba) throws Exception{
JavaObject _joactivity = null;
JavaObject _joadsize = null;
int _width = 0;
starter._adsize _size = null;
JavaObject _josize = null;
_joactivity = new JavaObject();
_joactivity.InitializeContext(_ba.processBA!=null ? _ba.processBA : _ba);
_joadsize = new JavaObject();
// AdSize wants the width in dp, so full-width pixels are divided by the display scale, e.g. 1080
// px / 2.625 gives 411 dp.
_width = (int) ((Common.PerXToCurrent((float) (100),_ba)/(double)Common.GetDeviceLayoutValues(_ba).Scale));
_size = new starter._adsize();
// Calls the static AdSize factory by reflection; Native keeps the AdSize object so it can later be
// handed to the ad view.
_size.Native = (Object)(_joadsize.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{(Object)(_joactivity.getObject()),(Object)(_width)}));
_josize = new JavaObject();
_josize = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _size.Native);
_size.Width = (int) (BA.ObjectToNumber(_josize.RunMethod("getWidthInPixels",new Object[]{(Object)(_joactivity.getObject())})));
_size.Height = (int) (BA.ObjectToNumber(_josize.RunMethod("getHeightInPixels",new Object[]{(Object)(_joactivity.getObject())})));
return _size;
}
/**
 * Returns {alpha, red, green, blue}, each 0 to 255; e.g. 0xff007dc3 gives {255, 0, 125, 195}.
 */
public static int[]  _splitargbchannels(BA _ba,int _argb) throws Exception{
int[] _r = null;
_r = new int[(int) (4)];
;
// Alpha sits in the sign bit, so an unsigned shift is needed to get 255 rather than a negative
// number.
_r[(int) (0)] = Bit.UnsignedShiftRight(Bit.And(_argb,(int) (0xff000000)),(int) (24));
_r[(int) (1)] = Bit.UnsignedShiftRight(Bit.And(_argb,(int) (0xff0000)),(int) (16));
_r[(int) (2)] = Bit.UnsignedShiftRight(Bit.And(_argb,(int) (0xff00)),(int) (8));
_r[(int) (3)] = Bit.And(_argb,(int) (0xff));
return _r;
}
/**
 * Same steps as _getadaptivebannersize, but asks for the inline adaptive size, which AdSize may
 * give a different height.
 */
public static starter._adsize  _getinlineadaptivebannersize(BA _ba) throws Exception{
JavaObject _joactivity = null;
JavaObject _joadsize = null;
int _width = 0;
starter._adsize _size = null;
JavaObject _josize = null;
_joactivity = new JavaObject();
_joactivity.InitializeContext(_ba.processBA!=null ? _ba.processBA : _ba);
_joadsize = new JavaObject();
_width = (int) ((Common.PerXToCurrent((float) (100),_ba)/(double)Common.GetDeviceLayoutValues(_ba).Scale));
_size = new starter._adsize();
_size.Native = (Object)(_joadsize.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationInlineAdaptiveBannerAdSize",new Object[]{(Object)(_joactivity.getObject()),(Object)(_width)}));
_josize = new JavaObject();
_josize = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _size.Native);
_size.Width = (int) (BA.ObjectToNumber(_josize.RunMethod("getWidthInPixels",new Object[]{(Object)(_joactivity.getObject())})));
_size.Height = (int) (BA.ObjectToNumber(_josize.RunMethod("getHeightInPixels",new Object[]{(Object)(_joactivity.getObject())})));
return _size;
}
/**
 * Localizes the preference dialog items in place: each Title, then every Extra value, where list
 * values are translated item by item and all other values as one string.
 */
public static String  _translateprefitems(BA _ba,preferencesdialog _prefdialog) throws Exception{
String _k = "";
BA.IterableList group9;
int index9;
int groupLen9;
BA.IterableList group16;
int index16;
int groupLen16;
group9 = _prefdialog._prefitems;
index9 = 0;
groupLen9 = group9.getSize();
while (index9 < groupLen9) {
preferencesdialog._b4xprefitem _item = (preferencesdialog._b4xprefitem)group9.Get(index9);
index9++;
_item.Title = mostCurrent._starter._localizator._localize(BA.ObjectToString(_item.Title));
// Items without an Extra map are skipped, so only their title is translated.
if (_item.Extra.IsInitialized()) { 
group16 = _item.Extra.Keys();
index16 = 0;
groupLen16 = group16.getSize();
while (index16 < groupLen16) {
_k = BA.ObjectToString(group16.Get(index16));
index16++;
// Only values are replaced; the key set stays the same, so the key list read above stays valid.
if (_item.Extra.Get((Object)(_k)) instanceof List) { 
_item.Extra.Put((Object)(_k),(Object)(mostCurrent._starter._localizator._translatelist((anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (List) _item.Extra.Get((Object)(_k)))).getObject()));
 }else {
_item.Extra.Put((Object)(_k),(Object)(mostCurrent._starter._localizator._localize(BA.ObjectToString(_item.Extra.Get((Object)(_k))))));
 };
 }
;
 };
 }
;
return "";
}
/**
 * For each regex match, the text since the previous match is appended plain and group 1, minus its
 * first character, is appended bold.
 */
public static CSBuilder  _buildboldcsbuilder(BA _ba,String _text) throws Exception{
CSBuilder _cs = null;
Regex.MatcherWrapper _matcher = null;
int _lastmatchend = 0;
_cs = new CSBuilder();
_cs.Initialize();
_lastmatchend = 0;
_matcher = new Regex.MatcherWrapper();
_matcher = Regex.Matcher("",_text);
while (_matcher.Find()) {
_cs.Append(BA.ObjectToCharSequence(_text.substring(_lastmatchend,_matcher.GetStart((int) (1)))));
_lastmatchend = _matcher.GetEnd((int) (1));
// Pop closes the bold style so later plain segments are not bolded.
_cs.Bold().Append(BA.ObjectToCharSequence(_matcher.Group((int) (1)).substring((int) (1)))).Pop();
 }
;
// Appends whatever follows the last match; with no matches this is the whole text.
if (_lastmatchend<_text.length()) { 
_cs.Append(BA.ObjectToCharSequence(_text.substring(_lastmatchend)));};
return _cs;
}
public static String  _process_globals() throws Exception{
_accessibilityhelper = new Accessibility();
// Fixed table of decoded strings, kept for the rest of the process.
_arr = new String[]{main.decodeString(new byte[]{}, 984396),main.decodeString(new byte[]{}, 409355),
main.decodeString(new byte[]{}, 106475),main.decodeString(new byte[]{}, 670406),
main.decodeString(new byte[]{}, 997443),main.decodeString(new byte[]{}, 85392),
main.decodeString(new byte[]{}, 888106),main.decodeString(new byte[]{}, 639502),
main.decodeString(new byte[]{}, 62179),main.decodeString(new byte[]{}, 759904),
main.decodeString(new byte[]{}, 430480),main.decodeString(new byte[]{}, 852214),
main.decodeString(new byte[]{}, 816837),main.decodeString(new byte[]{}, 298931),
main.decodeString(new byte[]{}, 606491),main.decodeString(new byte[]{}, 76712),
main.decodeString(new byte[]{}, 561986),main.decodeString(new byte[]{}, 749108),
main.decodeString(new byte[]{}, 264215),main.decodeString(new byte[]{}, 843036),
main.decodeString(new byte[]{}, 632367),main.decodeString(new byte[]{}, 532099),
main.decodeString(new byte[]{}, 121934),main.decodeString(new byte[]{}, 851385),
main.decodeString(new byte[]{}, 404808),main.decodeString(new byte[]{}, 699288)};
_cordrawable1 = (int) (3);
_cordrawable2 = (int) (4);
// With the click counter, an interstitial is shown on every third counted click.
_adinterval = (int) (3);
return "";
}
/**
 * Divides every text size under the panel by the user's system font scale, cancelling it; e.g.
 * with scale 1.3 a 13 size becomes 10. Running it twice on the same panel shrinks the text again.
 */
public static String  _scalefontsinpanel(BA _ba,PanelWrapper _p) throws Exception{
ConcreteViewWrapper _b = null;
ListViewWrapper _lv = null;
SpinnerWrapper _spn = null;
LabelWrapper _lbl = null;
BA.IterableList group3;
int index3;
int groupLen3;
_b = new ConcreteViewWrapper();
group3 = _p.GetAllViewsRecursive();
index3 = 0;
groupLen3 = group3.getSize();
while (index3 < groupLen3) {
_b = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(group3.Get(index3)));
index3++;
// List views keep their text sizes in three row layouts, each set separately here.
if (_b.getObjectOrNull() instanceof ListViewWrapper.SimpleListView) { 
_lv = new ListViewWrapper();
_lv = (ListViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ListViewWrapper(), (ListViewWrapper.SimpleListView)(_b.getObject()));
_lv.getSingleLineLayout().Label.setTextSize((float) ((_lv.getSingleLineLayout().Label.getTextSize()/(double)_accessibilityhelper.GetUserFontScale())));
_lv.getTwoLinesLayout().Label.setTextSize((float) ((_lv.getTwoLinesLayout().Label.getTextSize()/(double)_accessibilityhelper.GetUserFontScale())));
_lv.getTwoLinesLayout().SecondLabel.setTextSize((float) ((_lv.getTwoLinesLayout().SecondLabel.getTextSize()/(double)_accessibilityhelper.GetUserFontScale())));
_lv.getTwoLinesAndBitmap().Label.setTextSize((float) ((_lv.getTwoLinesAndBitmap().Label.getTextSize()/(double)_accessibilityhelper.GetUserFontScale())));
_lv.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) ((_lv.getTwoLinesAndBitmap().SecondLabel.getTextSize()/(double)_accessibilityhelper.GetUserFontScale())));
 }else if(_b.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) { 
_spn = new SpinnerWrapper();
_spn = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(_b.getObject()));
_spn.setTextSize((float) ((_spn.getTextSize()/(double)_accessibilityhelper.GetUserFontScale())));
 }else if(_b.getObjectOrNull() instanceof TextView) { 
_lbl = new LabelWrapper();
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_b.getObject()));
_lbl.setTextSize((float) ((_lbl.getTextSize()/(double)_accessibilityhelper.GetUserFontScale())));
 };
 }
;
return "";
}
public static String  _setdialogcolors(BA _ba,b4xdialog _dialog) throws Exception{
_dialog._backgroundcolor = Colors.White;
_dialog._buttonstextcolor = Colors.White;
_dialog._bordercolor = Colors.Gray;
// Opaque blue buttons, so the white button text set above stays readable.
_dialog._buttonscolor = (int) (0xff007dc3);
return "";
}
public static String  _styllisttemplate(BA _ba,b4xlisttemplate _t) throws Exception{
// The inner panel behind the items and the scroll view itself get separate colours.
_t._customlistview1._sv.getScrollViewInnerPanel().setColor((int) (0xffdfdfdf));
_t._customlistview1._sv.setColor(Colors.White);
_t._customlistview1._defaulttextbackgroundcolor = Colors.White;
_t._customlistview1._defaulttextcolor = (int) (0xff5b5b5b);
return "";
}
/**
 * Sends the named file to another app by ACTION_SEND, using a content URI from the starter
 * module's provider.
 */
public static String  _sharefile(BA _ba,String _filename,String _mimetype) throws Exception{
IntentWrapper _in = null;
_in = new IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.SetType(_mimetype);
_in.PutExtra("android.intent.extra.STREAM",(Object)(mostCurrent._starter._provider._getfileuri(_filename)));
// Flag 1 is Android's FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
// provider URI.
_in.setFlags((int) (1));
Common.StartActivity(_ba.processBA!=null ? _ba.processBA : _ba,(Object)(_in.getObject()));
return "";
}
}
