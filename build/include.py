#!/usr/bin/env python3
"""Dev-time helper: brings files of build/excluded-sources.txt into the build as they compile.
usage: build/include.py PREFIX...   (paths under src/main/java, e.g. app/ui/binding/ or com/jalvonia/android/util/)
       build/include.py --all
       build/include.py --errors PREFIX...   (shows the real errors of the listed files: compiles with every file in)
Takes every listed file under a PREFIX out of the list, compiles (mvn -o compile), puts back those that fail
with their first error as the reason, and repeats until the build is green. A file that was already in the
build and now fails is a fault to mend, not to exclude: it is reported and the helper stops."""
import os, re, subprocess, sys

root = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip()
lst = os.path.join(root, 'build/excluded-sources.txt')
args = sys.argv[1:]
if not args:
    sys.exit(__doc__)

def read():
    head, rows = [], []
    for l in open(lst).read().splitlines():
        (head if l.startswith('#') or not l.strip() else rows).append(l)
    return head, rows

def write(head, rows):
    open(lst, 'w').write('\n'.join(head + sorted(set(rows), key=lambda r: r.split('\t')[0])) + '\n')

if args[0] == '--errors':
    head, rows = read()
    open(lst, 'w').write('\n'.join(head) + '\n')
    try:
        r = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=root, capture_output=True, text=True)
    finally:
        write(head, rows)
    for l in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^\[ERROR\] (?:file://)?%s/target/src/(.*)' % re.escape(root), l)
        if m and any(m.group(1).startswith(p) for p in args[1:]):
            print(m.group(1), flush=True)
    sys.exit(0)

head, rows = read()
cand = {r.split('\t')[0] for r in rows if args == ['--all'] or any(r.startswith(p) for p in args)}
write(head, [r for r in rows if r.split('\t')[0] not in cand])
tried = len(cand)
print('trying %d files' % tried, flush=True)
pat = re.compile(r'^\[ERROR\] (?:file://)?%s/target/src/([^:\s]+?)(?::\[?\d+[:,]\d+\]?) (.*)$' % re.escape(root), re.M)
for it in range(40):
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=root, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(os.path.join(root, 'target/include.log'), 'w').write(log)
    if r.returncode == 0:
        head, rows = read()
        print('green; came in: %d of %d: %s' % (len(cand), tried, ' '.join(sorted(cand))), flush=True)
        break
    errs = {}
    for m in pat.finditer(log):
        why = m.group(2).strip()
        sym = re.match(r'\s*symbol:\s*(.*)', log[m.end():].split('\n', 2)[1] if log[m.end():].count('\n') > 1 else '')
        if why == 'cannot find symbol' and sym:
            why += ': ' + sym.group(1).strip()
        errs.setdefault(m.group(1), why)
    other = {p: w for p, w in errs.items() if p not in cand}
    if other or not errs:
        for p, w in other.items():
            print('FAULT in a file already in the build: %s: %s' % (p, w))
        if not errs:
            print(log[-4000:])
        print('(full log: target/include.log)')
        sys.exit(1)
    head, rows = read()
    # the first round has every candidate in: its errors are the files' own; later ones come from exclusions
    pre = '' if it == 0 else 'needs another excluded file: '
    write(head, rows + ['%s\t%s%s' % (p, pre, w[:200]) for p, w in errs.items()])
    cand -= set(errs)
    print('iteration %d: %d failed, %d still trying' % (it, len(errs), len(cand)), flush=True)
else:
    sys.exit('no fixpoint')
