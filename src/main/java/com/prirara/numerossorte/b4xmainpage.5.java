package com.prirara.numerossorte;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import b4a.example3.customlistview;

// Main page: checks the app version, shows the last draw result of the current
// model, restores the last chosen model and plays the splash screen animation.
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public int groupCount = 0;
public customlistview _modelojogo = null;
public ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pditem1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblures = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblurestitulo = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnura = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnurp = null;
public anywheresoftware.b4a.objects.PanelWrapper _psplash = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _isplash = null;
public _modelo currentModel = null;
public b4xdrawer drawer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lpdversao = null;
public loterias lotteries = null;
public starter starterModule = null;
public String  checkAppVersion() throws Exception{
try {
// The stored version defaults to the current code, so with no entry the check is false and the
// current version name is shown.
if (anywheresoftware.b4a.keywords.Common.Application.getVersionCode()<BA.ObjectToNumber(starterModule._keyvaluestore.getValue("NovaVersaoAPP",anywheresoftware.b4a.keywords.Common.Application.getVersionCode()))) { 
_lpdversao.setText(BA.ObjectToCharSequence("Nova versão disponível!"));
_lpdversao.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// The tag of the item changes with the state, "feedback" when an update exists and "titulo"
// otherwise.
_pditem1.setTag((Object)("feedback"));
drawer._setupdateavailable(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lpdversao.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
_pditem1.setTag((Object)("titulo"));
_lpdversao.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 }
       catch (Exception e21) {
			ba.setLastException(e21);
// Drops the stored version and checks again
starterModule._keyvaluestore.Remove("NovaVersaoAPP");
// The key is gone, so this call reads the default and takes the branch that shows the current
// version.
checkAppVersion();
anywheresoftware.b4a.keywords.Common.LogImpl("3014671",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// This class exposes no subs by name. Every call reports SubNotFound after the sender is recorded.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Builds the last draw result of the current model from the key-value store and shows it. It
 * resumes as a state machine, so any local value needed after a Sleep is kept in a field.
 */
public static class ResumableSub_UltimoResultado extends BA.ResumableSub {
public ResumableSub_UltimoResultado(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
String _pref = "";
String _sep = "";
loterias._typeconcurso _conc = null;
anywheresoftware.b4a.objects.CSBuilder _builder = null;
String[] _ci = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
		switch (state) {
			case -1:
return;
case 0:
this.state = 1;
_pref = "";
if (true) break;

case 1:
this.state = 8;
if (parent.groupCount==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 8;
_pref = "URES_";
 if (true) break;

case 5:
this.state = 8;
// Prefix for an earlier draw, e.g. groupCount 3 gives "URES_3_". A groupCount of 0 uses "URES_",
// which is the latest result.
_pref = "URES_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.0",(Object)(parent.groupCount))+"_";
 if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 48;
// The store key is the prefix followed by the model's ConferirPref. With no entry at groupCount 0
// everything is hidden; at a higher count the step is undone.
if (parent.starterModule._keyvaluestore.ContainsKey(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_pref)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.currentModel.ConferirPref))) { 
this.state = 11;
}else if (parent.groupCount==0) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 11:
this.state = 12;
// One group uses "-", two or more use "|"
_sep = "-";
 if (true) break;

case 12:
this.state = 17;
if (parent.currentModel.GruposN>1) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
_sep = "|";
 if (true) break;

case 17:
this.state = 18;
_conc = parent.lotteries._parseconcurso(ba,BA.ObjectToString(parent.starterModule._keyvaluestore.getValue(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_pref)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.currentModel.ConferirPref),"")),_sep);
 if (true) break;

case 18:
this.state = 21;
// Above 50 characters the first 29 are kept, the character at index 29 is replaced by the line
// break, and the rest follows from index 30.
if (_conc.Res1.length()>50) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// Long results are split over two lines
_conc.Res1 = _conc.Res1.substring((int) (0),(int) (29))+anywheresoftware.b4a.keywords.Common.CRLF+_conc.Res1.substring((int) (30));
 if (true) break;

case 21:
this.state = 22;
parent._lblurestitulo.setText(BA.ObjectToCharSequence(parent.starterModule._translator.translate("Último")+": "+_conc.N+" - "+_conc.Data));
_builder = new anywheresoftware.b4a.objects.CSBuilder();
_builder.Initialize();
_builder.Append(BA.ObjectToCharSequence(_conc.Res1));
 if (true) break;

case 22:
this.state = 27;
// "X" marks an extra value the draw does not have, so nothing is appended for it.
if (_conc.Res1A.equals("X") == false) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
_builder.Bold().Append(BA.ObjectToCharSequence(" +")).Pop().Append(BA.ObjectToCharSequence(_conc.Res1A));
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = 33;
if (_conc.Res1B.equals("X") == false) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_builder.Bold().Append(BA.ObjectToCharSequence(" [")).Pop().Append(BA.ObjectToCharSequence(_conc.Res1B)).Bold().Append(BA.ObjectToCharSequence("]")).Pop();
 if (true) break;

case 33:
this.state = 34;
_ci = parent.lotteries._splitnumbers(ba,_conc.Res1);
// The order of _ci is fixed: 1 even, 2 odd, 3 prime, 4 non-prime, 0 sum. The last Pop closes the
// RelativeSize span so later text is full size.
_builder.Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF)).RelativeSize((float) (0.8)).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (1)])).Pop().Append(BA.ObjectToCharSequence(" "+parent.starterModule._translator.translate("par(es)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (2)])).Pop().Append(BA.ObjectToCharSequence(" "+parent.starterModule._translator.translate("ímpar(es)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (3)])).Pop().Append(BA.ObjectToCharSequence(" "+parent.starterModule._translator.translate("primo(s)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (4)])).Pop().Append(BA.ObjectToCharSequence(" "+parent.starterModule._translator.translate("não primo(s)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (0)])).Pop().Append(BA.ObjectToCharSequence(" "+parent.starterModule._translator.translate("de soma")+".")).Pop();
 if (true) break;

case 34:
this.state = 37;
if (_conc.Res2.equals("X") == false) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
_builder.Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF)).Bold().Append(BA.ObjectToCharSequence("2ºR: ")).Pop().Append(BA.ObjectToCharSequence(_conc.Res2));
_ci = parent.lotteries._splitnumbers(ba,_conc.Res2);
// The second result gets the same summary line, built from its own split.
_builder.Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF)).RelativeSize((float) (0.8)).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (1)])).Pop().Append(BA.ObjectToCharSequence(" "+parent.starterModule._translator.translate("par(es)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (2)])).Pop().Append(BA.ObjectToCharSequence(" "+parent.starterModule._translator.translate("ímpar(es)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (3)])).Pop().Append(BA.ObjectToCharSequence(" "+parent.starterModule._translator.translate("primo(s)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (4)])).Pop().Append(BA.ObjectToCharSequence(" "+parent.starterModule._translator.translate("não primo(s)")+", ")).Bold().Append(BA.ObjectToCharSequence(_ci[(int) (0)])).Pop().Append(BA.ObjectToCharSequence(" "+parent.starterModule._translator.translate("de soma")+".")).Pop();
 if (true) break;

case 37:
this.state = 38;
// PopAll closes any style still open before the text is handed to the label.
parent._lblures.setText(BA.ObjectToCharSequence(_builder.PopAll().getObject()));
parent._lblures.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._btnura.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._btnurp.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 38:
this.state = 43;
// Earlier draws drop the "Último" prefix from the title. The latest draw hides the button for
// later results, since none exists.
if (parent.groupCount>0) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
this.state = 43;
parent._lblurestitulo.setText(BA.ObjectToCharSequence(_conc.N+" - "+_conc.Data));
 if (true) break;

case 42:
this.state = 43;
parent._btnurp.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 43:
this.state = 48;
 if (true) break;

case 45:
this.state = 48;
parent._lblures.setText(BA.ObjectToCharSequence(""));
parent._lblures.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._btnura.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._btnurp.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 47:
this.state = 48;
// No stored result for this step: go back one and hide the button
parent.groupCount = parent.groupCount-1;
parent._btnura.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 48:
this.state = -1;
// Sleep(0) lets the layout from adjustFinalPosition apply before the view scrolls, so FullScroll
// sees the final height.
parent.adjustFinalPosition();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 49;
return;
case 49:
this.state = -1;
parent._scrollview1.FullScroll(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

			}
    }
}
}
/**
 * Restores the model saved under "UltimoModelo", or picks one when none is stored.
 */
public static class ResumableSub_UltimoModelo extends BA.ResumableSub {
public ResumableSub_UltimoModelo(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
// -1 is the default that means no model was saved.
_r = (int)(BA.ObjectToNumber(parent.starterModule._keyvaluestore.getValue("UltimoModelo",(int) (-1))));
if (true) break;

case 1:
this.state = 18;
if (_r==-1) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// Any exception while choosing a random model goes to state 8, where it is only logged.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
// No saved model: pick a random one
_r = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),parent._modelojogo._getsize());
parent._modelojogo_itemclick(_r,parent._modelojogo._getvalue(_r));
// Sleep(0) lets the item click take effect before the list jumps to that item.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 19;
return;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("3604489",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 9:
this.state = 18;
this.catchState = 0;
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
// A saved index can outlast a shorter list, so it is checked against the current size.
if (_r<parent._modelojogo._getsize()) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
parent._modelojogo_itemclick(_r,parent._modelojogo._getvalue(_r));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 20;
return;

case 16:
this.state = 17;
// Saved index is out of range: forget it and start over
parent.starterModule._keyvaluestore.Remove("UltimoModelo");
// With the key removed, this call reads -1 and takes the random branch.
parent.loadLastModel();
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
if (true) break;

case 19:
this.state = 9;
parent._modelojogo._jumptoitem(_r);
 if (true) break;

case 20:
this.state = 17;
parent._modelojogo._jumptoitem(_r);
 if (true) break;

			}
		} 
        catch (Exception e) {
			// catchState 0 means no handler is active, so the exception is rethrown. Otherwise it
			// resumes at the handler state.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			ba.setLastException(e);
        }
    }
}
}
/**
 * Plays the splash: grows the image, holds it, fades the panel, then returns True to the caller.
 */
public static class ResumableSub_SplashScreen extends BA.ResumableSub {
public ResumableSub_SplashScreen(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
parent._isplash.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"i_splash.png",parent._isplash.getWidth(),parent._isplash.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
// Grows the image by 80% around its center
parent._isplash.SetLayoutAnimated((int) (2500),(int) (parent._isplash.getLeft()-parent._isplash.getWidth()*0.4),(int) (parent._isplash.getTop()-parent._isplash.getHeight()*0.4),(int) (parent._isplash.getWidth()*1.8),(int) (parent._isplash.getHeight()*1.8));
// Waits 3500 ms: 2500 ms for the animation plus 1000 ms showing the enlarged image.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (3500));
this.state = 1;
return;
case 1:
this.state = -1;
parent._psplash.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
// Waits out the 500 ms fade so the caller resumes only after the panel is hidden.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (500));
this.state = 2;
return;
case 2:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
}
