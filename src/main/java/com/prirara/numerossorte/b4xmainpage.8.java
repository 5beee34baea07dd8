package com.prirara.numerossorte;

import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
public _modelo currentModel = null;
public int digitFormat = 0;
public preferencesdialog prefsDialog = null;
public b4xcombspage _combspage = null;
public geral _geral = null;
public starter _starter = null;

    /**
     * Resumable form of the superstitious-numbers flow. It asks for lucky and unlucky answers,
     * turns them into up to nine numbers within the current model's range, and then either shows
     * them or generates combinations from them.
     */
    public static class   ResumableSub_CombSupersticioso extends BA.ResumableSub {
        public ResumableSub_CombSupersticioso(b4xmainpage parent) {
            this.parent = parent;
        }
        b4xmainpage parent;
        List _letras = null;
        List _signos = null;
        List _elementos = null;
        List _planetas = null;
        anywheresoftware.b4a.objects.collections.Map _data = null;
        int _result = 0;
        b4xset _numeros = null;
        int _i = 0;
        int _n = 0;
        anywheresoftware.b4a.objects.CSBuilder _builder = null;
        String _nums = "";
        Object _unused = null;
        int step15;
        int limit46;
        int step50;
        int limit91;
        BA.IterableList group28;
        int index28;
        int groupLen28;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
// The dialog is reset before the JSON is loaded, so items from an earlier use do not remain.
parent.prefsDialog._reset();
parent.prefsDialog._loadjson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"jogosupersticioso.json"));
geral._setup(ba,parent.prefsDialog);
// Option lists of the dialog, used to draw random answers and to turn answers into numbers
_letras = new List();
// These option lists come from the loaded JSON. Each lookup needs the pref items with these keys
// and their "options" lists to exist.
_letras = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.prefsDialog._getprefitem("letra-sorte").Extra.Get((Object)("options")));
_signos = new List();
_signos = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.prefsDialog._getprefitem("signo").Extra.Get((Object)("options")));
_elementos = new List();
_elementos = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.prefsDialog._getprefitem("elemento").Extra.Get((Object)("options")));
_planetas = new List();
_planetas = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.prefsDialog._getprefitem("planeta").Extra.Get((Object)("options")));
_data = new anywheresoftware.b4a.objects.collections.Map();
// Rnd excludes its upper bound, so dia-azar is 1..31 and the numbers are 0..99. These random
// values and today's day only prefill the dialog, and the user may change them.
_data = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("dia-sorte"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(Object)("dia-azar"),(Object)(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (32))),(Object)("num-sorte"),(Object)(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100))),(Object)("num-azar"),(Object)(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100))),(Object)("letra-sorte"),_letras.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_letras.getSize())),(Object)("letra-azar"),_letras.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_letras.getSize())),(Object)("signo"),_signos.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_signos.getSize())),(Object)("elemento"),_elementos.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_elementos.getSize())),(Object)("planeta"),_planetas.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_planetas.getSize()))});
// Suspends the sub until the dialog closes. Resume then enters state 49, which stores the response
// and continues at state 1.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent.prefsDialog._showdialog(_data,"Ok",starter.translator.translate("Cancelar"))));
this.state = 49;
return;

case 1:
//if
this.state = 48;
// On any non-positive response the sub goes straight to the end, and no numbers or analytics event
// are produced.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
;}
 if (true) break;

case 3:
this.state = 4;
;
// Each answer becomes a value between 0 and 1
_data.Put((Object)("num1"),(Object)(anywheresoftware.b4a.BA.ObjectToNumber(_data.Get((Object)("dia-sorte")))/(double)31));
_data.Put((Object)("num2"),(Object)(1-(anywheresoftware.b4a.BA.ObjectToNumber(_data.Get((Object)("dia-azar")))/(double)31)));
// The +1 shifts 0..99 to 1..100, so 49 becomes 0.5 and 99 becomes 1.0.
_data.Put((Object)("num3"),(Object)((anywheresoftware.b4a.BA.ObjectToNumber(_data.Get((Object)("num-sorte")))+1)/(double)100));
_data.Put((Object)("num4"),(Object)(1-((anywheresoftware.b4a.BA.ObjectToNumber(_data.Get((Object)("num-azar")))+1)/(double)100)));
// Answers become their 1-based position over the list size. An answer not found in the list gives
// IndexOf -1, which becomes 0.
_data.Put((Object)("num5"),(Object)((_letras.IndexOf(_data.Get((Object)("letra-sorte")))+1)/(double)_letras.getSize()));
_data.Put((Object)("num6"),(Object)(1-((_letras.IndexOf(_data.Get((Object)("letra-azar")))+1)/(double)_letras.getSize())));
_data.Put((Object)("num7"),(Object)((_signos.IndexOf(_data.Get((Object)("signo")))+1)/(double)_signos.getSize()));
_data.Put((Object)("num8"),(Object)(1-((_elementos.IndexOf(_data.Get((Object)("elemento")))+1)/(double)_elementos.getSize())));
_data.Put((Object)("num9"),(Object)((_planetas.IndexOf(_data.Get((Object)("planeta")))+1)/(double)_planetas.getSize()));
_numeros = new b4xset();
_numeros._initialize(ba);
 if (true) break;

case 4:
//for
this.state = 25;
step15 = 1;
limit46 = 9;
// One pass for each value num1..num9 stored above.
_i = (int) (1) ;
this.state = 50;
if (true) break;

case 50:
this.state = 25;
if ((step15 > 0 && _i <= limit46) || (step15 < 0 && _i >= limit46)) this.state = 6;
if (true) break;

case 51:
this.state = 50;
_i = ((int)(0 + _i + step15)) ;
 if (true) break;

case 6:
this.state = 7;
// Averages the value with the day of the year and scales it to the game's range
_n = (int) (anywheresoftware.b4a.keywords.Common.Round((anywheresoftware.b4a.BA.ObjectToNumber(_data.Get((Object)("num"+BA.NumberToString(_i))))+(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)366))/(double)2*parent.currentModel.NT));
if (true) break;

case 7:
//if
this.state = 12;
// Clamps into NumP..NT. The lower bound is checked first, so if NumP were above NT the upper bound
// would still win.
if (_n<parent.currentModel.NumP) { 
this.state = 9;
;}
 if (true) break;

case 9:
this.state = 12;
_n = (int) (parent.currentModel.NumP);
 if (true) break;

case 12:
//if
this.state = 13;
;
 if (true) break;

case 13:
//if
this.state = 18;
if (_n>parent.currentModel.NT) { 
this.state = 15;
;}
 if (true) break;

case 15:
this.state = 18;
_n = (int) (parent.currentModel.NT);
 if (true) break;

case 18:
//if
this.state = 19;
;
 if (true) break;

case 19:
this.state = 24;
// Repeated numbers are dropped, so the set holds between 1 and 9 distinct numbers, not always 9.
if (anywheresoftware.b4a.keywords.Common.Not(_numeros._contains(_n))) { 
this.state = 21;
;}
 if (true) break;

case 21:
this.state = 24;
_numeros._add(_n);
 if (true) break;

case 24:
this.state = 51;
;
 if (true) break;

case 25:
//if
this.state = 47;
// "mostrar" defaults to False when absent, so without it the sub generates combinations instead of
// only showing the numbers.
if (anywheresoftware.b4a.BA.ObjectToBoolean(_data.GetDefault((Object)("mostrar"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 27;
}else {
this.state = 33;
}if (true) break;

case 27:
this.state = 28;
_builder = new anywheresoftware.b4a.objects.CSBuilder();
_builder.Initialize();
_builder.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Image(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.True).getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.True).Append(anywheresoftware.b4a.BA.ObjectToCharSequence("\n")).Append(anywheresoftware.b4a.BA.ObjectToCharSequence("\n")).PopAll();
_builder.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Bold().RelativeSize((float)(1.1)).Append(anywheresoftware.b4a.BA.ObjectToCharSequence(starter.translator.translate("N\u00fameros supersticiosos"))).Pop().Pop().Append(anywheresoftware.b4a.BA.ObjectToCharSequence("\n"));
_nums = "";
if (true) break;

case 28:
//for
this.state = 31;
// The set is copied to a list once here, so the loop bound is fixed at its size at this point.
group28 = _numeros._aslist();
index28 = 0;
groupLen28 = group28.getSize();
this.state = 52;
if (true) break;

case 52:
this.state = 31;
if (index28 < groupLen28) {
this.state = 30;
_n = (int)(BA.ObjectToNumber(group28.Get(index28)));}
if (true) break;

case 53:
this.state = 52;
index28++;
if (true) break;

case 30:
this.state = 53;
// NumberFormat pads to digitFormat integer digits with no decimals. The trailing three spaces
// separate entries and are removed by trim below.
_nums = _nums+anywheresoftware.b4a.keywords.Common.NumberFormat(_n,parent.digitFormat,(int) (0))+"   ";
 if (true) break;

case 31:
this.state = 47;
;
_builder.Append(anywheresoftware.b4a.BA.ObjectToCharSequence(_nums.trim()));
_builder.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.BA.ObjectToCharSequence(starter.translator.translate("Use esses n\u00fameros no Gerador de N\u00fameros com Sorte e gere v\u00e1rias combina\u00e7\u00f5es diferentes."))).PopAll();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(anywheresoftware.b4a.BA.ObjectToCharSequence(_builder.PopAll().getObject()),anywheresoftware.b4a.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()),ba);
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 37;
// The filter for the current model's prefix is switched on and the combinations view is refreshed
// before generating. Each prefix is refreshed only the first time, while its flag is not yet True.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.BA.ObjectToBoolean(parent._combspage.prefixFilter.Get((Object)(parent._pages._mainpage(ba).currentModel.Pref))))) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
parent._combspage.prefixFilter.Put((Object)(parent._pages._mainpage(ba).currentModel.Pref),(Object)(anywheresoftware.b4a.keywords.Common.True));
// Waits for the refresh to complete so the new combinations are processed after it.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._combspage._exibircombsmap(anywheresoftware.b4a.keywords.Common.False)));
this.state = 54;
return;

case 54:
this.state = 37;
_unused = result[0];
;
 if (true) break;

case 37:
//for
this.state = 46;
step50 = 1;
// The loop runs "qtd" times. It does not run when qtd is below 1.
limit91 = (int) (BA.ObjectToNumber(_data.Get((Object)("qtd"))));
_i = (int) (1) ;
this.state = 55;
if (true) break;

case 55:
this.state = 46;
if ((step50 > 0 && _i <= limit91) || (step50 < 0 && _i >= limit91)) this.state = 39;
if (true) break;

case 56:
this.state = 55;
_i = ((int)(0 + _i + step50)) ;
 if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
//if
this.state = 45;
if (parent.currentModel.Especial) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 45;
// Each pass starts from one number picked at random from the superstitious set. Rnd(1, QtdEspecial
// + 1) picks a special value from 1..QtdEspecial, sent as a string.
parent._combspage._processar((int) (BA.ObjectToNumber(_data.Get((Object)("qtd")))),(int) (BA.ObjectToNumber(_numeros._aslist().Get((int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_numeros._getsize())))))
,anywheresoftware.b4a.keywords.Common.createMap(new Object[0]),anywheresoftware.b4a.keywords.Common.createMap(new Object[0]),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (parent.currentModel.QtdEspecial+1))),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,parent._combspage._metodo_supersticioso);
 if (true) break;

case 44:
this.state = 45;
// Non-special models pass an empty string in place of the special value.
parent._combspage._processar((int) (BA.ObjectToNumber(_data.Get((Object)("qtd")))),(int) (BA.ObjectToNumber(_numeros._aslist().Get((int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_numeros._getsize())))))
,anywheresoftware.b4a.keywords.Common.createMap(new Object[0]),anywheresoftware.b4a.keywords.Common.createMap(new Object[0]),"",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,parent._combspage._metodo_supersticioso);
 if (true) break;

case 45:
this.state = 56;
;
 if (true) break;

case 46:
this.state = 47;
;
// Opens the combinations view once every requested combination has been processed.
parent._bvercombs_click();
 if (true) break;

case 47:
this.state = 48;
;
// This event is sent after either branch, showing or generating, but only after a positive dialog
// response.
starter.analytics.SendEvent("geroucombs",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("modo"),(Object)("supersticao"),(Object)("pref"),(Object)(parent.currentModel.Pref)}));
if (true) break;

case 48:
this.state = -1;
;
 if (true) break;

case 49:
this.state = 1;
_result = (Integer) result[0];
;
 if (true) break;
            }
        }
    }
    }

public com.prirara.numerossorte.b4xpages _pages = null;

}
