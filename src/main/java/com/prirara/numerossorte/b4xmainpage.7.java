package com.prirara.numerossorte;

import android.graphics.Bitmap;
import android.text.Layout;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import b4a.example3.customlistview;
import b4a.util.BClipboard;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public static class _modelo {
		public boolean IsInitialized;
		public int Versao;
		public String Pref;
		public int NT;
		public int QM;
		public int GruposN;
		public int NumP;
		public String ConferirPref;
		public int Cor;
		public boolean Especial;
		public int QtdEspecial;
		public boolean User;

		public void Initialize() {
			IsInitialized = true;
			Versao = 0;
			Pref = "";
			NT = 0;
			QM = 0;
			GruposN = 0;
			NumP = 0;
			ConferirPref = "";
			Cor = 0;
			Especial = false;
			QtdEspecial = 0;
			User = false;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public Common __c = null;
	public customlistview _modelojogo = null;
	public int selectedIndex = 0;
	public List modelList = null;
	public _modelo currentModel = null;

	public LabelWrapper _lpdsorte = null;
	public b4xcombspage combsPage = null;
	public main mainModule = null;
	public geral geralModule = null;
	public starter starterModule = null;
	public b4xpages pages = null;

public static class ResumableSub_PDItem_Click extends BA.ResumableSub {
public ResumableSub_PDItem_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
PanelWrapper _pd = null;
Phone.PhoneIntents _p = null;
int _index = 0;
String _idioma = "";
String _texto = "";
socialshare _ss = null;
BClipboard _bc = null;
CSBuilder _builder = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks out of the switch, so this loop walks the states in
    // order until one returns. A return happens either to end the sub or to wait for a callback,
    // which calls resume again at the stored state.
    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_pd = new PanelWrapper();
// the tapped panel's tag tells which menu item was chosen
_pd = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent.__c.Sender(ba)));
_p = new Phone.PhoneIntents();
if (true) break;

case 1:
this.state = 54;
// The order of the tag strings fixes the case numbers. Adding or reordering a menu tag means
// changing both this list and the case labels below, and a tag that is not listed goes straight to
// state 54 and does nothing.
switch (BA.switchObjectToInt(_pd.getTag(),"titulo","sorte","feedback","site","facebook","anuncio","configs","idioma","share","erro")) {
case 0: {
this.state = 3;
 break;}
case 1: {
this.state = 5;
break;}
case 2: {
this.state = 7;
 break;}
case 3: {
this.state = 15;
 break;}
case 4: {
this.state = 17;
 break;}
case 5: {
this.state = 25;
 break;}
case 6: {
this.state = 27;
 break;}
case 7: {
this.state = 29;
break;}
case 8: {
this.state = 45;
 break;}
case 9: {
this.state = 53;
break;}
}
if (true) break;

case 3:
this.state = 54;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.starterModule.translations.translate("Boa Sorte!")),false);
if (true) break;

case 5:
this.state = 54;
// The new number replaces whatever the label showed before.
parent._lpdsorte.setText(BA.ObjectToCharSequence(Integer.valueOf(parent.__c.Rnd((int) (1),(int) (100)))));
if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 13;
// Opening the store listing also clears the "NovaVersaoAPP" setting when it exists, so that flag
// is dropped once the user follows the feedback link.
if (parent.starterModule.settings.containsKey("NovaVersaoAPP")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent.starterModule.settings.removeKey("NovaVersaoAPP");
 if (true) break;

case 13:
this.state = 54;
parent.__c.StartActivity(ba,(Object)(_p.OpenBrowser("market://details?id="+parent.__c.Application.getPackageName())));
if (true) break;

case 15:
this.state = 54;
parent.__c.StartActivity(ba,(Object)(_p.OpenBrowser("http://www.apps.example?filter=apps")));
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
// try the Facebook app first, fall back to the web page
this.state = 23;
// Setting catchState before the launch makes an exception from the app URI jump to state 22
// instead of leaving the sub.
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
parent.__c.StartActivity(ba,(Object)(_p.OpenBrowser("fb://page/0000000000000000")));
if (true) break;

case 22:
this.state = 23;
// catchState is reset first, so an exception from the web fallback is rethrown rather than looping
// back here.
this.catchState = 0;
parent.__c.StartActivity(ba,(Object)(_p.OpenBrowser("http://facebook.com/example-developer")));
 if (true) break;

case 23:
this.state = 54;
this.catchState = 0;
 if (true) break;

case 25:
this.state = 54;
parent.__c.StartActivity(ba,(Object)(_p.OpenBrowser("market://details?id=com.example.lotteryapp")));
if (true) break;

case 27:
this.state = 54;
parent.pages.showPage(ba,BA.ObjectToString("ConfigsPage"));
if (true) break;

case 29:
this.state = 30;
parent.__c.InputListAsync(parent.__c.ArrayToList(new Object[]{"English","Espa\u00f1ol","Portugu\u00eas"}),BA.ObjectToCharSequence(parent.starterModule.translations.translate("Mudar idioma")),-1,ba,false);
parent.__c.WaitFor("inputlist_result", ba, this, null);
// State 55 is where resume continues once the dialog raises inputlist_result, and result[0] holds
// the chosen index.
this.state = 55;
return;
case 55:
this.state = 30;
_index = (Integer) result[0];
if (true) break;

case 30:
this.state = 43;
// A cancelled dialog skips the whole language change. The saved language and the running activity
// stay as they were.
if (_index!=parent.__c.DialogResponse.CANCEL) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_idioma = "";
if (true) break;

case 33:
this.state = 42;
switch (BA.switchObjectToInt(_index,(int) (0),(int) (1),(int) (2))) {
case 0: {
this.state = 35;
 break;}
case 1: {
this.state = 37;
 break;}
case 2: {
this.state = 39;
 break;}
default: {
this.state = 41;
break;}
}
if (true) break;

case 35:
this.state = 42;
_idioma = "en";
 if (true) break;

case 37:
this.state = 42;
_idioma = "es";
 if (true) break;

case 39:
this.state = 42;
_idioma = "pt";
 if (true) break;

// Any index outside 0 to 2 falls back to English, so the saved value is always one of en, es or
// pt.
case 41:
this.state = 42;
_idioma = "en";
 if (true) break;

case 42:
this.state = 43;
// The language is saved before the restart, so the new setting holds once Main restarts the app.
parent.starterModule.settings.save(BA.ObjectToString("Idioma"),_idioma);
parent.starterModule.translations.setLanguage(_idioma);
parent.__c.CallSubNew(ba,(Object)(parent.mainModule.getObject()),"Reiniciar");
 if (true) break;

case 43:
this.state = 54;
 if (true) break;

case 45:
this.state = 46;
_texto = parent.__c.Application.getLabelName()+parent.__c.CRLF+"[Video] https://youtu.be/example"+parent.__c.CRLF+"[Download] apps.example/links/numbers";
if (true) break;

case 46:
this.state = 51;
// If anything in creating or using the share helper throws, control goes to state 50 instead of
// leaving the sub.
this.catchState = 50;
this.state = 48;
if (true) break;

case 48:
this.state = 51;
this.catchState = 50;
_ss = new socialshare();
_ss._initialize(ba,parent,parent);
_ss.shareText(_texto,_ss.getDefaultChannel());
if (true) break;

case 50:
// sharing failed: copy the text to the clipboard instead
this.state = 51;
this.catchState = 0;
_bc = new BClipboard();
_bc.setText(ba,_texto);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.starterModule.translations.translate("Copiado para \u00e1rea de transfer\u00eancia!")),false);
// The caught exception is logged so the failed share can be traced while the user still gets the
// text.
parent.__c.LogImpl("3473460",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 51:
this.state = 54;
this.catchState = 0;
 if (true) break;

case 53:
this.state = 54;
_builder = new CSBuilder();
_builder.Initialize();
// The logo is centered, scaled to 50 dip square, and followed by two line breaks. Alignment then
// returns to normal, so the message text below is not centered.
_builder.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Image((Bitmap)(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"logo.png",parent.__c.DipToCurrent((int) (50)),parent.__c.DipToCurrent((int) (50)),parent.__c.True).getObject()),parent.__c.DipToCurrent((int) (50)),parent.__c.DipToCurrent((int) (50)),parent.__c.True).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).PopAll().Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_NORMAL"));
_builder.Append(BA.ObjectToCharSequence(parent.geralModule.formatMessage(ba,BA.ObjectToString(parent.starterModule.translations.translate("msg_erro"))).getObject()));
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_builder.PopAll().getObject()),BA.ObjectToCharSequence(parent.__c.Application.getLabelName()),ba);
 if (true) break;

case 54:
this.state = -1;
 if (true) break;
                }
            }
        } catch (Exception e) {
            // An exception raised with no catch state active propagates out of the sub. Otherwise
            // execution resumes at the recovery state, and LastException holds the error.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

public static class ResumableSub_itemCLlbl3_Click extends BA.ResumableSub {
public ResumableSub_itemCLlbl3_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
B4XViewWrapper _item = null;
_modelo _msel = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_item = new B4XViewWrapper();
_item = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.__c.Sender(ba));
// The item-click handler runs first so that tapping the label also selects that model. The
// zero-length Sleep yields one message-loop turn before the model is read back.
parent._modelojogo_itemclick((int) (BA.ObjectToNumber(_item.getTag())),parent._modelojogo._getvalue((int) (BA.ObjectToNumber(_item.getTag()))));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 9;
return;
case 9:
this.state = 1;
// The model is read again after the yield, using the same tag index as the click.
_msel = (_modelo)(parent._modelojogo._getvalue((int) (BA.ObjectToNumber(_item.getTag()))));
if (true) break;

case 1:
// only user-created models can be deleted
this.state = 8;
if (_msel.User) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent.starterModule.translations.translateFormat("Deseja excluir o modelo {1}?",parent.__c.ArrayToList(new Object[]{(Object)(_msel.Pref)}))),BA.ObjectToCharSequence(parent.__c.Application.getLabelName()),parent.starterModule.translations.translate("Sim"),"",parent.starterModule.translations.translate("N\u00e3o"),(CanvasWrapper.BitmapWrapper)AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 7;
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The tag is taken as the position of the model in modelList. The removal assumes the list view
// and modelList share the same indexes.
parent.modelList.RemoveAt((int) (BA.ObjectToNumber(_item.getTag())));
parent.currentModel = new _modelo();
// Setting selectedIndex to -1 and using a fresh empty model means no model stays selected after
// the deletion.
parent.selectedIndex = (int) (-1);
parent.saveUserModels();
// The 10 ms pause lets the save and removal settle before the models are reloaded and every
// combination is shown again.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 11;
return;
case 11:
this.state = 7;
parent.loadModels();
parent.combsPage.exibirCombsTodos();
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
 if (true) break;
}
}
}
}
}
