/*
 * Redraws the bid and card PNGs under the asset folders in place, keeping each image's size but
 * replacing its pixels with text. main walks fixed folders and hands each file to bid or card with
 * a name taken from the file name; bid chooses text and colours by matching that name against
 * patterns, while card reads rank and suit through CARD and skips names that do not match. Both
 * paint through start, which fills the background, centre, which shrinks the font until the text
 * fits, and write, which encodes the result as PNG. Before redrawing a bid folder, main copies
 * each level's NT image to an N file so that the same loop also redraws those copies.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Writes the placeholder art of bids and card faces: each PNG named below is drawn again at its own size with
 * its bid or card as text (suits told apart by colour). Card backs and other images are left as they are.
 *   java tools/PlaceholderArt.java   (from the project root; its output is committed)
 */
public class PlaceholderArt {

    static final String GFX = "src/main/assets/gfx/";
    /**
     * Matched against the upper-cased name, e.g. 'TS-FR-4C@2X': group 1 is the rank (T for ten),
     * group 2 the suit, and the optional tail is accepted but never read.
     */
    static final Pattern CARD = Pattern.compile("([2-9TJQKA])([CDHS])(-(FR|US)-(2C|4C)(@2X)?)?");
    /**
     * Level then strain, e.g. '3NT' gives level 3 and strain 'NT'; bid uses matches(), so the
     * whole name must fit.
     */
    static final Pattern BID = Pattern.compile("([1-7])(C|D|H|S|NT|SA|ST|BA|UT)");

    public static void main(String[] args) throws Exception {
        for (String d : new String[] {"bid", "bids", "bidscadre", "low/bids", "low/bidscadre"}) {
            // The condition is false from the start for the 'bid' folder, so no N copies are made
            // there; in every other folder all seven NT files must exist, or Files.copy throws.
            for (int l = 1; l <= 7 && !d.equals("bid"); l++) {
                // a no-trump bid opens its level alone ("3N", at the size of "3NT"); its sign (SA_nt, ...) is drawn over it
                Files.copy(new File(GFX + d + "/" + l + "NT.png").toPath(), new File(GFX + d + "/" + l + "N.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // Listed after the copies, so the new N files are redrawn here too; '-large' is
            // dropped so a large variant gets the same text as its small one.
            for (File f : new File(GFX + d).listFiles()) {
                bid(f, name(f).replace("-large", ""), d.endsWith("cadre"));
            }
        }
        for (String d : new String[] {"FR/2C", "FR/4C", "US/2C", "US/4C", "BS", "BS/fr", "BS/us"}) {
            for (File f : new File(GFX + d).listFiles()) {
                if (f.isFile()) {
                    // Upper-casing lets lower-case file names match CARD; the 4C folders select
                    // four suit colours.
                    card(f, name(f).toUpperCase(Locale.ROOT), d.endsWith("4C"));
                }
            }
        }
        String res = "src/main/res/drawable/";
        bid(new File(res + "bid_iopen_large.png"), "ouvre", false);
        bid(new File(res + "bid_iopen_large_en.png"), "open", false);
        bid(new File(res + "bid_ipass_large.png"), "passe", false);
        bid(new File(res + "bid_ipass_large_en.png"), "pass", false);
    }

    static String name(File f) {
        // Drops the last four characters, the '.png' extension, e.g. 'QH.png' gives 'QH'.
        return f.getName().substring(0, f.getName().length() - 4);
    }

    /** Text and colours of a bid: a level and its suit (the suit's colour on its tint), or a call on its own colour. */
    static void bid(File f, String n, boolean framed) throws Exception {
        Matcher m = BID.matcher(n);
        String text;
        Color fg = Color.WHITE;
        Color bg;
        // sign is false for SA_ files in the bid folder, so there they take the suit branch below
        // as ordinary strain images.
        boolean level = n.matches("[1-7]N"), sign = n.startsWith("SA_") && !f.getParent().endsWith("/bid");
        if (level) {
            text = n.substring(0, 1);
            fg = suitColor('N', true);
            bg = new Color(0xF4F4F4);
        } else if (m.matches() || n.startsWith("SA_") || n.startsWith("BID_")) {
            // For SA_ or BID_ names the strain is the text after the first underscore,
            // upper-cased, e.g. 'SA_nt' gives 'NT', and the text has no level.
            String suit = m.matches() ? m.group(2) : n.substring(n.indexOf('_') + 1).toUpperCase(Locale.ROOT);
            text = (m.matches() ? m.group(1) : "") + suit;
            // Any multi-letter strain falls through to suitColor's default colour.
            fg = suitColor(suit.length() > 1 ? 'N' : suit.charAt(0), true);
            bg = new Color(0xF4F4F4);
        } else if (n.startsWith("pas") || n.equals("passja")) {
            text = n.equals("passja") ? "Pass" : cap(n);
            bg = new Color(0x2E7D32);
        } else if (n.equals("X")) {
            text = "X";
            bg = new Color(0xC62828);
        } else if (n.equals("XX")) {
            text = "XX";
            bg = new Color(0x1565C0);
        } else if (n.equals("alert")) {
            text = "Alert";
            fg = Color.BLACK;
            bg = new Color(0xFFD54F);
        } else if (n.endsWith("stop")) {
            text = "Stop";
            bg = new Color(0xB71C1C);
        } else if (n.startsWith("SN")) {
            // Drops only the leading 'S', so a name 'SNx' is shown as 'Nx'.
            text = n.substring(1);
            bg = new Color(0x757575);
        } else {
            text = cap(n);
            bg = new Color(0x6A1B9A);
        }
        BufferedImage img = ImageIO.read(f);
        if (sign) {
            // the sign is drawn over the level's image at the same place and size: clear but for its text, on the right
            img = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
            // Alpha 0, so the fill in start leaves the fresh image fully transparent.
            bg = new Color(0, true);
        }
        Graphics2D g = start(img, bg);
        if (framed && !sign) {
            g.setColor(new Color(0xFFA000));
            // The border is a sixteenth of the width but at least 3 pixels, inset by half its
            // width so the whole stroke stays inside, e.g. a 64-pixel-wide image gets a 4-pixel
            // border drawn from (2,2) with width 60.
            int w = Math.max(3, img.getWidth() / 16);
            g.setStroke(new BasicStroke(w));
            g.drawRect(w / 2, w / 2, img.getWidth() - w, img.getHeight() - w);
        }
        g.setColor(fg);
        if (level || sign) {
            // Level text sits at 27% of the width in a box 30% wide and sign text at 66% in a box
            // 50% wide, so when the sign is drawn over the level their texts fall on the left and
            // right halves.
            centre(g, text, img.getWidth() * (level ? 0.27f : 0.66f), img.getHeight() / 2, img.getWidth() * (level ? 0.3f : 0.5f), img.getHeight() * 0.6f);
        } else {
            centre(g, text, img.getWidth() / 2, img.getHeight() / 2, img.getWidth() * 0.8f, img.getHeight() * 0.6f);
        }
        write(img, f);
    }

    /** A card face: white, its rank and suit in the corner and larger in the middle, in the suit's colour. */
    static void card(File f, String n, boolean fourColours) throws Exception {
        Matcher m = CARD.matcher(n);
        if (!m.matches()) {
            return;
        }
        // Rank letter T is shown as '10'.
        String rank = m.group(1).equals("T") ? "10" : m.group(1);
        char suit = m.group(2).charAt(0);
        BufferedImage img = ImageIO.read(f);
        int w = img.getWidth(), h = img.getHeight();
        Graphics2D g = start(img, Color.WHITE);
        g.setColor(Color.GRAY);
        g.drawRect(0, 0, w - 1, h - 1);
        g.setColor(suitColor(suit, fourColours));
        // The corner font is 30% of the card width.
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.round(w * 0.3f)));
        FontMetrics fm = g.getFontMetrics();
        // Corner margin is a twentieth of the width, at least 2 pixels.
        int x = Math.max(2, w / 20);
        // "10" is drawn narrower, so that it shows whole in the strip a fanned hand leaves seen
        Graphics2D r = (Graphics2D) g.create();
        r.translate(x, fm.getAscent());
        // Scale is Q's width over the rank's width, capped at 1, so ranks no wider than 'Q' are
        // drawn unscaled.
        r.scale(Math.min(1, fm.stringWidth("Q") / (double) fm.stringWidth(rank)), 1);
        r.drawString(rank, 0, 0);
        // The suit letter goes one line below the rank, in the same corner.
        g.drawString(String.valueOf(suit), x, fm.getAscent() + fm.getHeight());
        // The large label, e.g. '10H', is centred at 74% of the height in a box 80% wide and 30%
        // high.
        centre(g, rank + suit, w / 2, h * 0.74f, w * 0.8f, h * 0.3f);
        write(img, f);
    }

    /**
     * Two-colour mode makes clubs and spades the same colour as each other; hearts get the same
     * colour in both modes; any other character, as used for 'N' and multi-letter strains, gets
     * the default.
     */
    static Color suitColor(char suit, boolean fourColours) {
        switch (suit) {
            case 'C': return fourColours ? new Color(0x1B7F2A) : Color.BLACK;
            case 'D': return fourColours ? new Color(0xD35400) : new Color(0xC62828);
            case 'H': return new Color(0xC62828);
            case 'S': return fourColours ? new Color(0x1A237E) : Color.BLACK;
            default: return new Color(0x4A148C);
        }
    }

    static String cap(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    static Graphics2D start(BufferedImage img, Color bg) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(bg);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        return g;
    }

    /** Draws text centred on (cx, cy), in the largest bold size that fits maxW x maxH. */
    static void centre(Graphics2D g, String text, float cx, float cy, float maxW, float maxH) {
        // Starts at the box height and steps down one point until the text fits both width and
        // ascent; the post-decrement means the smallest font ever tried is 7, used even if the
        // text still overflows.
        int size = Math.round(maxH);
        FontMetrics fm;
        do {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size--));
            fm = g.getFontMetrics();
        } while (size > 6 && (fm.stringWidth(text) > maxW || fm.getAscent() > maxH));
        // drawString takes the baseline, so moving it 0.36 of the ascent below cy puts the glyphs
        // roughly centred on cy.
        g.drawString(text, cx - fm.stringWidth(text) / 2f, cy + fm.getAscent() * 0.36f);
    }

    static void write(BufferedImage img, File f) throws Exception {
        // The pixels are copied into a plain RGB or ARGB image before encoding; alpha is kept only
        // when the source image had it.
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), img.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        out.createGraphics().drawImage(img, 0, 0, null);
        ImageIO.write(out, "png", f);
    }
}
