package unnamed;

import java.util.ArrayList;

public final class StringTable {
  public static final String textb = StringDecoder.decode("", "");
  public static final String textc = StringDecoder.decode("", "");
  public static final String textd = StringDecoder.decode("", "");
  public static final String texte = StringDecoder.decode("", "");
  public static final String textf = StringDecoder.decode("", "");
  public static final String textg = StringDecoder.decode("", "");
  public static final String texth = StringDecoder.decode("", "");
  public static final String texti = StringDecoder.decode("", "");
  public static final String textj = StringDecoder.decode("", "");
  public static final String textk = StringDecoder.decode("", "");
  public static final String textl = StringDecoder.decode("", "");
  public static final String textm = StringDecoder.decode("", "");
  public static final String textn = StringDecoder.decode("", "");
  public static final String texto = StringDecoder.decode("", "");
  public static final String textp = StringDecoder.decode("", "");
  public static final String textq = StringDecoder.decode("", "");
  public static final String textr = StringDecoder.decode("", "");
  public static final String texts = StringDecoder.decode("", "");
  public static final String textt = StringDecoder.decode("", "");
  public static final String textu = StringDecoder.decode("", "");
  public static final String textv = StringDecoder.decode("", "");
  public static final String textw = StringDecoder.decode("", "");
  public static final String textx = StringDecoder.decode("", "");
  public static final String texty = StringDecoder.decode("", "");
  public static final String textz = StringDecoder.decode("", "");
  public static final String textA = StringDecoder.decode("", "");
  public static final String textB = StringDecoder.decode("", "");
  public static final String textC = StringDecoder.decode("", "");
  public static final String textD = StringDecoder.decode("", "");
  public static final String textE = StringDecoder.decode("", "");
  public static final String textF = StringDecoder.decode("", "");
  public static final String textG = StringDecoder.decode("", "");
  public static final String textH = StringDecoder.decode("", "");
  public static final String textI = StringDecoder.decode("", "");
  public static final String textJ = StringDecoder.decode("", "");
  public static final String textK = StringDecoder.decode("", "");
  public static final String textL = StringDecoder.decode("", "");
  public static final String textM = StringDecoder.decode("", "");
  public static final String textN = StringDecoder.decode("", "");
  public static final String textO = StringDecoder.decode("", "");
  public static final String textP = StringDecoder.decode("", "");
  public static final String textQ = StringDecoder.decode("", "");
  public static final String textR = StringDecoder.decode("", "");
  public static final String textS = StringDecoder.decode("", "");
  public static final String textT = StringDecoder.decode("", "");
  public static final String textU = StringDecoder.decode("", "");
  public static final String textV = StringDecoder.decode("", "");
  public static final String textW = StringDecoder.decode("", "");
  public static final String textX = StringDecoder.decode("", "");
  public static final String textY = StringDecoder.decode("", "");
  public static final String textZ = StringDecoder.decode("", "");
  public static final String texta0 = StringDecoder.decode("", "");
  public static final String textb0 = StringDecoder.decode("", "");
  public static final String textc0 = StringDecoder.decode("", "");
  public static final String textd0 = StringDecoder.decode("", "");
  public static final String texte0 = StringDecoder.decode("", "");
  public static final String textf0 = StringDecoder.decode("", "");
  public static final String textg0 = StringDecoder.decode("", "");
  public static final String texth0 = StringDecoder.decode("", "");
  public static final String texti0 = StringDecoder.decode("", "");
  public static final String textj0 = StringDecoder.decode("", "");
  public static final String textk0 = StringDecoder.decode("", "");
  public static final String textl0 = StringDecoder.decode("", "");
  public static final String textm0 = StringDecoder.decode("", "");
  public static final String textn0 = StringDecoder.decode("", "");
  public static final String texto0 = StringDecoder.decode("", "");
  public static final String textp0 = StringDecoder.decode("", "");
  public static final String textq0 = StringDecoder.decode("", "");
  public static final String textr0 = StringDecoder.decode("", "");
  public static final String texts0 = StringDecoder.decode("", "");
  public static final String textt0 = StringDecoder.decode("", "");
  public static final String textu0 = StringDecoder.decode("", "");
  public static final String textv0 = StringDecoder.decode("", "");
  public static final String textw0 = StringDecoder.decode("", "");
  public static final String textx0 = StringDecoder.decode("", "");
  public static final String texty0 = StringDecoder.decode("", "");
  public static final String textz0 = StringDecoder.decode("", "");
  public static final String textA0 = StringDecoder.decode("", "");
  public static final String textB0 = StringDecoder.decode("", "");
  public static final String textC0 = StringDecoder.decode("", "");
  public static final String textD0 = StringDecoder.decode("", "");
  public static final String textE0 = StringDecoder.decode("", "");
  public static final String textF0 = StringDecoder.decode("", "");
  public static final String textG0 = StringDecoder.decode("", "");
  public static final String textH0 = StringDecoder.decode("", "");
  public static final String textI0 = StringDecoder.decode("", "");
  public static final String textN0 = StringDecoder.decode("", "");
  public static final String textO0 = StringDecoder.decode("", "");
  public static final String textP0 = StringDecoder.decode("", "");
  public static final String textQ0 = StringDecoder.decode("", "");
  public static final String textR0 = StringDecoder.decode("", "");
  public static final String textS0 = StringDecoder.decode("", "");
  public static final String textT0 = StringDecoder.decode("", "");
  public static final String textU0 = StringDecoder.decode("", "");
  public static final String textV0 = StringDecoder.decode("", "");
  public static final String textW0 = StringDecoder.decode("", "");
  public static final String textX0 = StringDecoder.decode("", "");
  public static final String textY0 = StringDecoder.decode("", "");
  public static final String textZ0 = StringDecoder.decode("", "");
  public static final String texta1 = StringDecoder.decode("", "");
  public static final String textb1 = StringDecoder.decode("", "");
  public static final StringTable INSTANCE = new StringTable();
  public static final ArrayList listJ0 = ListUtils.arrayListOf(new String[]{StringDecoder.decode("", ""),
      StringDecoder.decode("", "")});
  public static final ArrayList listK0 = ListUtils.arrayListOf(new String[]{StringDecoder.decode("", ""),
      StringDecoder.decode("", ""), StringDecoder.decode("", ""),
      StringDecoder.decode("", "")});
  public static final ArrayList listL0 = ListUtils.arrayListOf(new String[]{StringDecoder.decode("", ""),
      StringDecoder.decode("", ""), StringDecoder.decode("", ""),
      StringDecoder.decode("", "")});
  public static final ArrayList listM0 = ListUtils.arrayListOf(new String[]{StringDecoder.decode("", ""),
      StringDecoder.decode("", ""), StringDecoder.decode("", ""),
      StringDecoder.decode("", "")});

  public final ArrayList getK0() {
    return listK0;
  }

  public final ArrayList getM0() {
    return listM0;
  }

  public final ArrayList getL0() {
    return listL0;
  }

  public final ArrayList getJ0() {
    return listJ0;
  }
}
