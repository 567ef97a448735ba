/*
 * End-to-end tests that feed newline-separated answers to the program's prompts and check its
 * standard output for given text. Each test calls run, which returns everything the program
 * printed, and assertShows reports any expected text that is missing.
 */
package com.obretec.kidneycalc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.util.Scanner;

import org.junit.Test;

/**
 * Runs the program as its user does, in a child JVM with the answers on standard input. The
 * program stops with NoSuchElementException when the input ends.
 */
public class KidneyCalcTest {

  /**
   * Answers for age, sex, creatinine, height and weight, then "no" to the question that keeps
   * renal function stable.
   */
  private static final String ADULT = "40\nmale\n1.0\n170\n70\nno\n";

  /**
   * Closing stdin marks the end of the answers, and the "\A" delimiter reads all of stdout as one
   * token before waitFor is called. Stderr goes to a file under target, so that directory must
   * exist.
   */
  private static String run(String input) throws Exception {
    ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path"), KidneyCalc.class.getName());
    builder.redirectError(new File("target/kidneycalc-test-stderr.txt"));
    Process process = builder.start();
    OutputStream stdin = process.getOutputStream();
    stdin.write(input.getBytes("UTF-8"));
    stdin.close();
    Scanner stdout = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A");
    String output = stdout.hasNext() ? stdout.next() : "";
    process.waitFor();
    return output;
  }

  private static void assertShows(String output, String... texts) {
    for (String text : texts) {
      assertTrue("missing \"" + text + "\" in:\n" + output, output.contains(text));
    }
  }

  @Test
  public void startShowsBannerAndAsksForAge() throws Exception {
    assertShows(run(""), "By LT Sam Holloway                      Version 0.4\n", "Age: ");
  }

  @Test
  public void adultGetsCockroftGaultByIdealBodyWeight() throws Exception {
    String output = run(ADULT);
    assertShows(output, "BMI: 24.22", "BSA: 1.82", "IBW: 65.94", "AdjBW: 67.56",
        "Method: Ideal body weight", "CrCl: 91.6 mL/min");
    assertFalse(output.contains("Bedside Schwartz"));
  }

  @Test
  public void childAlsoGetsBedsideSchwartz() throws Exception {
    assertShows(run("8\nm\n0.5\n128\n26\nn\n"), "Equation: Bedside Schwartz", "eGFR: 105.7",
        "validated in children 18 years or");
  }

  @Test
  public void badAnswerIsAskedAgainAndCaretStepsBack() throws Exception {
    // "abc" and "x" each get a hint and the prompt again, and "^" steps back from Sex to Age. The
    // prompts run together because the answers are not echoed.
    assertShows(run("abc\n40\nx\n^\n41\nm\n1\n170\n70\nn\n"),
        "Age:      Enter a numeric age in years", "Sex:      Enter male or female.\nSex: Age: Sex: ",
        "Age: 41 y\tSex: MALE");
  }

  @Test
  public void blankHeightLeavesBodyFieldsBlankWithCaution() throws Exception {
    // A blank height leaves BMI, BSA, IBW and AdjBW empty, while weight is still shown.
    assertShows(run("41\nm\n1\n\n70\nn\n"), "Will try to estimate renal function",
        " Ht: \t\t Wt: 70.00 kg\t  BMI: \t\nBSA: \t\tIBW: \t\tAdjBW: \t\n",
        "Unable to assess body mass index");
  }

  @Test
  public void olderPatientWithLowCreatinineGetsThreeRows() throws Exception {
    // A creatinine of 0.6 at age 70 is expected to print rows for 0.6, 0.8 and 1.0.
    assertShows(run("70\nf\n0.6\n160\n60\nn\n"), "CrCl(Scr=0.60): 72.1 mL/min",
        "CrCl(Scr=0.80): 54.1 mL/min", "CrCl(Scr=1.00): 43.3 mL/min");
  }

  @Test
  public void afterResultsCaretEditsAkiAndEnterStartsNewPatient() throws Exception {
    // After the results, "^" reopens the last question and "y" changes it; an empty line then
    // starts a new patient.
    String output = run(ADULT + "^\ny\n\n30\nf\n0.8\n160\n55\nn\n");
    assertShows(output, "Stable renal function: No", "validated in unstable renal",
        "Age: 30 y\tSex: FEMALE", "CrCl: 85.0 mL/min");
  }
}
