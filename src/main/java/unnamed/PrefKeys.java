package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.utils.FileUtils;

public interface PrefKeys {
    String encodedTextM2 = StringDecoder.decode("", "");
    String encodedTextN2 = StringDecoder.decode("", "");
    String encodedTextO = StringDecoder.decode("", "");
    String encodedTextP = StringDecoder.decode("", "");
    String encodedTextR = StringDecoder.decode("", "");
    String encodedTextU = StringDecoder.decode("", "");
    String encodedTextV = StringDecoder.decode("", "");
    String encodedTextW = StringDecoder.decode("", "");
    String encodedTextX = StringDecoder.decode("", "");
    String encodedTextY = StringDecoder.decode("", "");
    String encodedTextV1 = StringDecoder.decode("", "");
    String encodedTextW1 = StringDecoder.decode("", "");
    String encodedTextX1 = StringDecoder.decode("", "");
    String encodedTextY1 = StringDecoder.decode("", "");
    String encodedTextZ1 = StringDecoder.decode("", "");
    String encodedTextA1 = StringDecoder.decode("", "");
    String encodedTextB1 = StringDecoder.decode("", "");
    String encodedTextC1 = StringDecoder.decode("", "");

    String fileTextz = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextC = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextD = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextE = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextF = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextG = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextH = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextJ = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextK = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextL = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextM = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextN = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextO = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextP = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextQ = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextR = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextS = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextU = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextV = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextW = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexta0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextb0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextc0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextd0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexte0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextf0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextg0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexth0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexti0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextj0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextk0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextl0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextm0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextn0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexto0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextp0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextq0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextr0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexts0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextt0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextu0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextv0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextw0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextx0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexty0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextz0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextA0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextB0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextC0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextD0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextE0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextF0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextG0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextH0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextI0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextJ0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextK0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextL0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextM0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextN0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextO0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextP0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextQ0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextR0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextS0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextT0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextU0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextV0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextW0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextX0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextY0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextZ0 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexta1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextb1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextc1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextd1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexte1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextf1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextg1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexth1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexti1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextj1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextk1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextl1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextm1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextn1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexto1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextp1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextq1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextr1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTexts1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextt1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));
    String fileTextu1 = FileUtils.shiftLetters(StringDecoder.decode("", ""));

    String[] encodedTextsJ = new String[]{
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    String[] encodedTextsK = new String[]{
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    String[] encodedTextsL = new String[]{
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    String HOST_KEY = "serverHost";
}
