package com.garrivan.indiandailysoaplover.POJO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Question POJO class. The right answer and the three other options are placed among options A to
 * D, the right one at a random slot.
 */
@SuppressWarnings("unused")
public class Question {

    private static final Random random = new Random();

    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private int rightAnswer;
    private int fiftyLifeline;
    private String hint;

    /**
     * rightAnswer is the slot 1 to 4 (A to D) that holds the right answer. fiftyLifeline keeps it
     * and one other slot as two digits, the lower first: 24 keeps B and D.
     */
    public Question(int questionId, String question, String rightAnswer, String option1, String option2,
                    String option3, int askedPeriod, int rewardPoints, String hint) {
        this.question = question;
        this.hint = hint;
        ArrayList<String> others = new ArrayList<>();
        others.add(option1);
        others.add(option2);
        others.add(option3);
        Collections.shuffle(others, random);
        this.rightAnswer = random.nextInt(4) + 1;
        others.add(this.rightAnswer - 1, rightAnswer);
        this.optionA = others.get(0);
        this.optionB = others.get(1);
        this.optionC = others.get(2);
        this.optionD = others.get(3);
        int other = random.nextInt(3) + 1;
        if (other >= this.rightAnswer) other++;
        this.fiftyLifeline = Math.min(other, this.rightAnswer) * 10 + Math.max(other, this.rightAnswer);
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public int getRightAnswer() {
        return rightAnswer;
    }

    public int getFiftyLifeline() {
        return fiftyLifeline;
    }

    public String getHint() {
        return hint;
    }
}
