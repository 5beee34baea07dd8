package com.prirara.numerossorte;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        public ResumableSub_B4XPage_Created(com.prirara.numerossorte.b4xmainpage parent,B4XViewWrapper _root) {
            this.parent = parent;
            this._root1 = _root;
        }
        com.prirara.numerossorte.b4xmainpage parent;
        B4XViewWrapper _root1;
        anywheresoftware.b4a.objects.ScrollViewWrapper _scrollviewside = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        boolean _unused = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    
            while (true) {
                switch (state) {
                    case -1:
        return;

        case 0:
            this.state = 1;
            parent.root = _root1;
            parent.drawer._initialize(ba,parent,"Drawer",parent.root,parent.__c.DipToCurrent((int) (275)));
            parent.drawer._getCenterPanel().LoadLayout("MainPage",ba);
            parent._scrollview1.getPanel().LoadLayout("painelMainPage",ba);
            // The panel is sized after LoadLayout because panelmp exists only once
            // "painelMainPage" has been loaded.
            parent._scrollview1.getPanel().setHeight(parent._panelmp.getHeight());
            // Scrollable content of the side drawer
            _scrollviewside = new anywheresoftware.b4a.objects.ScrollViewWrapper();
            _scrollviewside.Initialize(ba,parent.__c.DipToCurrent((int) (500)));
            _scrollviewside.setHeight(parent.drawer._getLeftPanel().getHeight());
            _scrollviewside.getPanel().setWidth(parent.drawer._getLeftPanel().getWidth());
            _scrollviewside.getPanel().LoadLayout("Left",ba);
            // The panel height is taken from pditem7, the last item, plus 10dip, so the scroll
            // range ends just below it. If items are added below pditem7, this reference has to
            // change.
            _scrollviewside.getPanel().setHeight((int) (parent.__c.DipToCurrent((int) (10))+parent._pditem7.getTop()+parent._pditem7.getHeight()));
            parent.drawer._getLeftPanel().setColor(parent.__c.Colors.RGB((int) (211),(int) (211),(int) (211)));
            // The scroll view fills the whole left panel and sits over the grey background colour
            // set above.
            parent.drawer._getLeftPanel().AddView((android.view.View)(_scrollviewside.getObject()),(int) (0),(int) (0),parent.drawer._getLeftPanel().getWidth(),parent.drawer._getLeftPanel().getHeight());
            parent.dialog._initialize(ba,parent.root);
            parent._geral._setupdialog(ba,parent.dialog);
            parent.panelExtra.Initialize(ba,"");
            // The panel is 250dip wide and 70% of the screen high. It is sized before its layout
            // loads so the layout can use those bounds.
            parent.panelExtra.SetLayout((int) (0),(int) (0),parent.__c.DipToCurrent((int) (250)),parent.__c.PerYToCurrent((float) (70),ba));
            parent.panelExtra.LoadLayout("TelaModelos",ba);
            parent._lpdnome.setText(BA.ObjectToCharSequence(parent._lpdnome.getText().replace("@APPNAME@",parent.__c.Application.getLabelName())));
            // Rnd's upper bound is exclusive, so this gives 1 to 99. Line 71 uses Rnd(0, 101),
            // which gives 0 to 100.
            parent._lpdsorte.setText(BA.ObjectToCharSequence(parent.__c.Rnd((int) (1),(int) (100))));
            parent.checkAppVersion();
            parent.retroCompatibility();
            parent._imgdlogo.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"logo.png",parent._imgdlogo.getWidth(),parent._imgdlogo.getHeight(),parent.__c.True).getObject());
            parent._imgarf.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"i_menuarf.png",parent._imgarf.getWidth(),parent._imgarf.getHeight(),parent.__c.True).getObject());
            parent._imgfacebook.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"i_menufacebook.png",parent._imgfacebook.getWidth(),parent._imgfacebook.getHeight(),parent.__c.True).getObject());
            parent._imgfeedback.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"i_menuplaystore.jpg",parent._imgfeedback.getWidth(),parent._imgfeedback.getHeight(),parent.__c.True).getObject());
            parent._imgarfloterias.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"i_logo-loterias.png",parent._imgarfloterias.getWidth(),parent._imgarfloterias.getHeight(),parent.__c.True).getObject());
            parent.blockedNumbers.Initialize();
            parent.excludedMap.Initialize();
            _bmp = new CanvasWrapper.BitmapWrapper();
            _bmp = parent.__c.LoadBitmap(parent.__c.File.getDirAssets(),"logo2.png");
            parent._imglogo.setBitmap(_bmp.getObject());
            // Keep the logo's aspect ratio and center it horizontally
            parent._imglogo.setWidth((int) ((_bmp.getWidth()/(double)_bmp.getHeight())*parent._imglogo.getHeight()));
            // The left edge is half the width to the left of 50% of the screen. A 200px logo on a
            // 1080px screen gives left 440.
            parent._imglogo.setLeft((int) (-parent._imglogo.getWidth()/(double)2+parent.__c.PerXToCurrent((float) (50),ba)));
            parent.prefsDialog._initialize(ba,parent.root,parent.__c.Application.getLabelName(),parent.__c.PerXToCurrent((float) (80),ba),parent.__c.PerYToCurrent((float) (70),ba));
            parent._swnums.setValue(parent.__c.True);
            // Setting the value does not raise the change event, so the handler is called directly
            // to bring the dependent views into step.
            parent._swnums_valuechanged(parent.__c.True);
            parent._numuser.setValue(parent.__c.Rnd((int) (0),(int) (101)));
            parent._numuser_valuechanged(parent._numuser.getValue());
            parent._pmqtd.SetRange(1,100,1);
            // Each earlier step must finish before this wait: the models and ads set up after it
            // rely on the drawer, dialogs, maps and switches built above. Execution resumes in
            // state 7 once prepareData raises "complete".
            parent.__c.WaitFor("complete", ba, this, parent.prepareData());
            this.state = 7;
            return;

        case 1:
            // From here the sub continues to the language check and then ends. State 1 is reached
            // only after state 7 has run, so the item is hidden after all the post-load setup.
            this.state = 6;
            // The last side menu item is shown only for Portuguese
            if (parent._starter._instance._getlanguage().equals("pt") == false) {
            this.state = 3;
            }
            if (true) break;

        case 3:
            this.state = 6;
            parent._pditem7.setVisible(parent.__c.False);
            if (true) break;

        case 6:
            this.state = -1;
            if (true) break;

        case 7:
            this.state = 1;
            // The boolean that prepareData completes with is read here but never used.
            _unused = (Boolean) result[0];
            parent.resultLabel.Initialize(ba,"BotaoEspecial");
            parent.resultLabel.setText(BA.ObjectToCharSequence(""));
            parent.modelList.Initialize();
            parent.loadModels();
            parent._geral._stylepanel(ba,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.drawer._getCenterPanel().getObject())));
            parent._geral._stylepanel(ba,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.drawer._getLeftPanel().getObject())));
            // Ad panels are registered only after both pages are styled and panelExtra holds its
            // layout.
            parent._starter._instance._addadpanel(parent.panelExtra);
            parent._starter._instance._addadpanel((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.root.getObject())));
            parent.initAds();
            parent.loadInterstitialAd();
            parent.updateLotteries();
            parent.loadLastModel();
            // The combs page is added last, once the models and the last model have been loaded.
            parent._pages._addpage(ba,"CombsPage",parent.combsPage);
            if (true) break;

                }
            }
        }
    }
/**
 * Model record. Initialize gives every field a zero, empty or false default and sets
 * IsInitialized.
 */
public static class _modelo{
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
    }}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper root = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmp = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmpfinal = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllargeads = null;
public anywheresoftware.b4a.objects.PanelWrapper _pditem7 = null;
public anywheresoftware.b4a.objects.PanelWrapper panelExtra = null;
public b4xseekbar _numuser = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblures = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public b4xplusminus _pmqtd = null;
public b4xswitch _swnums = null;
public anywheresoftware.b4a.objects.collections.List modelList = null;
public anywheresoftware.b4a.objects.LabelWrapper resultLabel = null;
public anywheresoftware.b4a.objects.collections.Map blockedNumbers = null;
public anywheresoftware.b4a.objects.collections.Map excludedMap = null;
public b4xdialog dialog = null;
public preferencesdialog prefsDialog = null;
public b4xdrawer drawer = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgarfloterias = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgarf = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgfacebook = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgfeedback = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgdlogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lpdsorte = null;
public anywheresoftware.b4a.objects.LabelWrapper _lpdnome = null;
public b4xcombspage combsPage = null;
public com.prirara.numerossorte.main _main = null;
public com.prirara.numerossorte.geral _geral = null;
public com.prirara.numerossorte.starter _starter = null;
public b4xpages _pages = null;
/**
 * Restacks the result label, main panel, large ads panel and final panel, then restores the scroll
 * offset.
 */
public static class ResumableSub_AjustePosicaoFinal extends BA.ResumableSub {
public ResumableSub_AjustePosicaoFinal(com.prirara.numerossorte.b4xmainpage parent) {
this.parent = parent;
}
com.prirara.numerossorte.b4xmainpage parent;
int _pos = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Remember the scroll position so it can be restored after the relayout
_pos = parent._scrollview1.getScrollPosition();
if (true) break;

case 1:
this.state = 6;
if (parent._lblures.getVisible()) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// When the result label is visible, the main panel begins right under it. Otherwise it moves to
// the top.
parent._panelmp.setTop((int) (parent._lblures.getHeight()+parent._lblures.getTop()));
 if (true) break;

case 5:
this.state = 6;
parent._panelmp.setTop((int) (0));
 if (true) break;

case 6:
this.state = -1;
// There are 10dip gaps below the main panel, 20dip below the ads panel and 20dip at the end. The
// scroll height follows the final panel.
parent._pnllargeads.setTop((int) (parent._panelmp.getTop()+parent._panelmp.getHeight()+parent.__c.DipToCurrent((int) (10))));
parent._panelmpfinal.setTop((int) (parent._pnllargeads.getTop()+parent._pnllargeads.getHeight()+parent.__c.DipToCurrent((int) (20))));
parent._scrollview1.getPanel().setHeight((int) (parent._panelmpfinal.getTop()+parent._panelmpfinal.getHeight()+parent.__c.DipToCurrent((int) (20))));
// Sleep(0) yields one message loop pass so the new height takes effect before the position is
// restored in state 7.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = -1;
parent._scrollview1.setScrollPosition(_pos);
 if (true) break;

            }
        }
    }
}
/**
 * Returns True only when the page may close. Each False branch handles one open UI element and
 * keeps the page alive.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(com.prirara.numerossorte.b4xmainpage parent) {
this.parent = parent;
}
com.prirara.numerossorte.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// While main is waiting for a second close, the back press only toggles the drawer and the close
// is refused.
if (parent._main._iswaitingclose) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.drawer._setopen(parent.__c.Not(parent.drawer._isopen()));
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 4:
this.state = 7;
// Closing the drawer if open
if (parent.drawer._isopen()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.drawer._setopen(parent.__c.False);
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 7:
this.state = 8;
// Any open dialog is cancelled, and the flow still goes on to the preferences check.
parent.dialog.Close(parent.__c.DialogResponse.CANCEL);
if (true) break;

case 8:
this.state = 13;
// An open preferences dialog blocks closing. True is returned only when nothing is open.
if (parent.prefsDialog._isshowing()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 13:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

            }
        }
    }
}
}
