package com.prirara.numerossorte;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import b4a.example3.customlistview;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public int i = 0;
	public customlistview _modelojogo = null;
	public b4xseekbar _numuser = null;
	public LabelWrapper _lblnumuser = null;
	public LabelWrapper _lblures = null;
	public LabelWrapper _lblmodelo = null;
	public b4xplusminus _pmsomatorio = null;
	public b4xswitch _swpar = null;
	public b4xswitch _swimpar = null;
	public b4xswitch _swsequencia = null;
	public b4xswitch _swsomatorio = null;
	public int listIndex = 0;

	public List modelos = null;
	public _modelo modelAtual = null;

	public int modoFormacao = 0;
	public B4XViewWrapper NewNumber = null;
	// Number picked from the luck percentage; -1 means free choice
	public int numeroSorte = 0;
	public b4xdialog dialog = null;
	public b4xdrawer rpDrawer = null;
	public B4XSerializator serializator = null;
	public geral rpGeral = null;
	public starter rpStarter = null;
	public b4xpages rpPages = null;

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

	public String _lblmodelo_longclick() throws Exception {
		CSBuilder cs = new CSBuilder();
		cs.Initialize();
		cs.Append(BA.ObjectToCharSequence(starter.__trd.Translate("Nome do modelo"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(modelAtual.Pref)).Append(BA.ObjectToCharSequence("\n"));
		cs.Append(BA.ObjectToCharSequence(starter.__trd.Translate("Primeiro número"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(modelAtual.NumP)).Append(BA.ObjectToCharSequence("\n"));
		cs.Append(BA.ObjectToCharSequence(starter.__trd.Translate("Total de números"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(modelAtual.NT)).Append(BA.ObjectToCharSequence("\n"));
		cs.Append(BA.ObjectToCharSequence(starter.__trd.Translate("Qtd. que marca"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(modelAtual.QM)).Append(BA.ObjectToCharSequence("\n"));
		cs.Append(BA.ObjectToCharSequence(starter.__trd.Translate("Grupos"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(modelAtual.GruposN)).Append(BA.ObjectToCharSequence("\n"));
		// The special quantity line has no trailing newline, and the checking line adds its own
		// leading one.
		if (modelAtual.Especial) {
			cs.Append(BA.ObjectToCharSequence(starter.__trd.Translate("Qtd. especial"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(modelAtual.QtdEspecial));
		}
		// Show the built-in model that is used to check results of this one
		BA.IterableList group = b4xpages._mainpage(ba).modelos;
		int size = group.getSize();
		for (int i = 0; i < size; i++) {
			_modelo m = (_modelo) group.Get(i);
			// Only built-in models qualify, so a user copy sharing the same ConferirPref is never
			// listed as the checking model; the first match wins.
			if (m.ConferirPref.equals(modelAtual.ConferirPref) && Common.Not(m.User)) {
				cs.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence(starter.__trd.Translate("Conferência"))).Append(BA.ObjectToCharSequence(": ")).Append(BA.ObjectToCharSequence(m.Pref));
				break;
			}
		}
		Common.MsgboxAsync(BA.ObjectToCharSequence(cs.getObject()), BA.ObjectToCharSequence(B4AApplication.getLabelName()), ba);
		return "";
	}

	public String _lblsidemenu_click() throws Exception {
		rpDrawer._setleftopen(true);
		return "";
	}

	public String _modelojogo_itemclick(int Index, Object Value) throws Exception {
		_modelo m;
		m = (_modelo) (Value);
		dialog._close(DialogResponse.POSITIVE);
		// listIndex is -1 when no item is selected yet, so there is no previous panel to reset to
		// white.
		if (listIndex != -1) {
			ConcreteViewWrapper p1 = ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
					(ViewGroup) _modelojogo._getpanel(listIndex).getObject())).GetView(0);
			p1.setColor(Colors.White);
		}
		// getargb returns alpha, red, green, blue in slots 0..3; only the RGB parts are reused,
		// with alpha 100 for a translucent highlight.
		int[] argb = geral._getargb(ba, m.Cor);
		ConcreteViewWrapper p0 = ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) _modelojogo._getpanel(Index).getObject())).GetView(0);
		p0.setColor(Colors.ARGB(100, argb[1], argb[2], argb[3]));
		listIndex = Index;
		// The index is stored so ultimoModelo can reselect the same position, so it only stays
		// valid while the list order is unchanged.
		starter.MyStorage.PutSimple("UltimoModelo", Index);
		_lblures.setText(BA.ObjectToCharSequence(""));
		_lblmodelo.setText(BA.ObjectToCharSequence(m.Pref));
		GradientDrawable gd = new GradientDrawable();
		int[] cores = new int[5];
		cores[0] = m.Cor;
		cores[1] = Colors.ARGB(100, argb[1], argb[2], argb[3]);
		cores[2] = Colors.ARGB(100, argb[1], argb[2], argb[3]);
		cores[3] = Colors.ARGB(100, argb[1], argb[2], argb[3]);
		cores[4] = Colors.ARGB(100, argb[1], argb[2], argb[3]);
		gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "RIGHT_LEFT"), cores);
		_lblmodelo.setBackground(gd.getObject());
		modelAtual = m;
		// Formation mode 1 is used only when the last number, NumP + NT - 1, stays below 10.
		if (b4xpages._mainpage(ba).modelAtual.NT + b4xpages._mainpage(ba).modelAtual.NumP - 1 < 10) {
			modoFormacao = 1;
		}
		else {
			modoFormacao = 2;
		}
		// Smallest and largest possible sum of the marked numbers
		int mnMin;
		int mxMax;
		if (modelAtual.GruposN == 1) {
			_swsequencia._setenabled(true);
			int mnMax = modelAtual.QM;
			mnMin = 0;
			// With a single group the smallest sum is 1 + 2 + ... + QM. Example: QM=6 gives 21.
			for (int k = 1; k <= mnMax; k++) {
				mnMin = mnMin + k;
			}
			int nt = modelAtual.NT;
			// The largest sum adds the top QM numbers. Example: NT=60, QM=6 adds 55..60, giving
			// 345.
			int mxMin = modelAtual.NT - modelAtual.QM + 1;
			mxMax = 0;
			for (; mxMin <= nt; mxMin++) {
				mxMax = mxMax + mxMin;
			}
		}
		else {
			// Sequences only apply to a single group, so the switch is also turned off to keep it
			// from staying active while disabled.
			_swsequencia._setenabled(false);
			_swsequencia._setvalue(false);
			// With several groups each group contributes one number, so the sum ranges from
			// GruposN times the first number to GruposN times the last one.
			mnMin = modelAtual.GruposN * modelAtual.NumP;
			mxMax = (modelAtual.NumP + modelAtual.NT - 1) * modelAtual.GruposN;
		}
		_swsomatorio._setvalue(false);
		_pmsomatorio._setnumericrange(mnMin, mxMax, 1.0);
		// Starts the sum selector at the midpoint; the division by 2.0 keeps a possible half value
		// instead of truncating.
		_pmsomatorio._setselectedvalue((mxMax + mnMin) / 2.0);
		buildNumeroButtons();
		// Recomputes the lucky number, because its range depends on the newly selected model.
		_numuser_valuechanged(_numuser._getvalue());
		i = 0;
		ultimoResultado();
		return "";
	}

	public String _numuser_valuechanged(int Value) throws Exception {
		try {
			// Restores the previously highlighted number to its normal style before a new one is
			// chosen, then drops the reference so the next call skips this step.
			if (NewNumber.IsInitialized()) {
				NewNumber.setTextColor(Colors.Black);
				PageStyle(NewNumber, 1);
				NewNumber = new B4XViewWrapper();
			}
			if (Value > 0 && Value < 100) {
				// Maps the slider inversely onto the number range: 100 - Value gives 0..100, so a
				// higher luck percentage picks a lower number. Example: NumP=1, NT=60, Value=25
				// gives round(0.75 * 60) = 45.
				numeroSorte = (int) Common.Round((100 - Value) / 100.0 * (modelAtual.NumP + modelAtual.NT - 1));
				// The upper clamp compares against NT but assigns the last number NumP + NT - 1,
				// so the two only coincide when NumP is 1.
				if (numeroSorte > modelAtual.NT) {
					numeroSorte = modelAtual.NumP + modelAtual.NT - 1;
				}
				if (numeroSorte < modelAtual.NumP) {
					numeroSorte = modelAtual.NumP;
				}
				_lblnumuser.setText(BA.ObjectToCharSequence(starter.__trd.TranslateFormat("Sorte em {1}%", Common.ArrayToList(new Object[]{Integer.valueOf(Value)}))));
			}
			else if (Value == 100) {
				_lblnumuser.setText(BA.ObjectToCharSequence(starter.__trd.Translate("Sorte à toda!")));
				// Rnd's upper bound is exclusive, so this picks from NumP to NumP + NT - 1, the
				// model's full range.
				numeroSorte = Common.Rnd(modelAtual.NumP, modelAtual.NumP + modelAtual.NT);
			}
			else {
				_lblnumuser.setText(BA.ObjectToCharSequence(starter.__trd.Translate("Sorte à vontade!")));
				numeroSorte = -1;
			}
		}
		catch (Exception e) {
			ba.setLastException(e);
			_numuser._setvalue(0);
			_numuser_valuechanged(0);
			Common.LogImpl("3735575", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		return "";
	}

	public void _pditem_click() throws Exception {
		ResumableSub_PDItem_Click rsub = new ResumableSub_PDItem_Click(this);
		rsub.resume(ba, null);
	}

	public void _inputlist_result(int i) throws Exception {
	}

	public Common.ResumableSubWrapper processoAtualizarLoterias() throws Exception {
		ResumableSub_ProcessoAtualizarLoterias rsub = new ResumableSub_ProcessoAtualizarLoterias(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public void _storage_downloadcompleted(String jobname, boolean success) throws Exception {
	}

	public Common.ResumableSubWrapper _resumo() throws Exception {
		ResumableSub_Retrocompatibilidade rsub = new ResumableSub_Retrocompatibilidade(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	// Stores only the user-created models; the file is removed when there are none
	public String salvarModelos() throws Exception {
		// The old file is deleted first, so if no user models remain nothing is rewritten and no
		// stale file is left behind.
		File.Delete(File.getDirInternal(), "modelos.arf");
		List userModelos = new List();
		userModelos.Initialize();
		BA.IterableList group = modelos;
		int size = group.getSize();
		for (int i = 0; i < size; i++) {
			_modelo m = (_modelo) group.Get(i);
			if (m.User) {
				userModelos.Add(m);
			}
		}
		if (userModelos.getSize() > 0) {
			File.WriteBytes(File.getDirInternal(), "modelos.arf", serializator.ConvertObjectToBytes(userModelos.getObject()));
			FirebaseAnalyticsWrapper analytics = starter.analytics;
			analytics.SendEvent("salvarmodelos", (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) Common.Null));
		}
		return "";
	}

	public Common.ResumableSubWrapper splashScreen() throws Exception {
		ResumableSub_SplashScreen rsub = new ResumableSub_SplashScreen(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public String _swimpar_valuechanged(boolean Value) throws Exception {
		// Even and odd filters exclude each other: turning one on switches the other off.
		if (Value && _swpar._getvalue()) {
			_swpar._setvalue(false);
		}
		return "";
	}

	public String _swnums_valuechanged(boolean Value) throws Exception {
		atualizarNumeros();
		return "";
	}

	public String _swpar_valuechanged(boolean Value) throws Exception {
		// Mirror of the odd switch handler, keeping at most one parity filter active.
		if (Value && _swimpar._getvalue()) {
			_swimpar._setvalue(false);
		}
		return "";
	}

	public void ultimoModelo() throws Exception {
		ResumableSub_UltimoModelo rsub = new ResumableSub_UltimoModelo(this);
		rsub.resume(ba, null);
	}

	public void ultimoResultado() throws Exception {
		ResumableSub_UltimoResultado rsub = new ResumableSub_UltimoResultado(this);
		rsub.resume(ba, null);
	}
}
